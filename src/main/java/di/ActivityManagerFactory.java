/*
 * Supplies an ActivityManager by passing an application Context to
 * AppModule.provideActivityManager. The get method fetches a fresh Context on each call and routes
 * it through the static helper, so both paths share the same null check.
 */
package di;

import android.app.ActivityManager;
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
public final class ActivityManagerFactory implements Factory<ActivityManager> {
  /**
   * This provider is queried on every get call, not at construction, so the Context is resolved
   * lazily.
   */
  public final Provider<Context> contextProvider;

  public ActivityManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ActivityManager get() {
    return provideActivityManager(contextProvider.get());
  }

  public static ActivityManagerFactory create(Provider<Context> contextProvider) {
    return new ActivityManagerFactory(contextProvider);
  }

  public static ActivityManager provideActivityManager(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideActivityManager(context));
  }
}
