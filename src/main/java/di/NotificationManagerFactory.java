/*
 * Supplies a NotificationManager from AppModule.provideNotificationManager, using the application
 * Context. The get method reads the context provider on each call and routes through the static
 * helper, so both paths give the same non-null guarantee.
 */
package di;

import android.app.NotificationManager;
import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class NotificationManagerFactory implements Factory<NotificationManager> {
  /**
   * Holds only a provider, not a Context, so the Context is looked up again on each get call.
   */
  public final Provider<Context> contextProvider;

  public NotificationManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationManager get() {
    return provideNotificationManager(contextProvider.get());
  }

  public static NotificationManagerFactory create(Provider<Context> contextProvider) {
    return new NotificationManagerFactory(contextProvider);
  }

  public static NotificationManager provideNotificationManager(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideNotificationManager(context));
  }
}
