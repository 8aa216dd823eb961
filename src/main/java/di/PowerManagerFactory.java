/*
 * Supplies a PowerManager by passing the application Context to AppModule.providePowerManager. The
 * get method reads the context provider, then delegates to the static helper, so both routes share
 * one null check and neither keeps the result.
 */
package di;

import android.content.Context;
import android.os.PowerManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class PowerManagerFactory implements Factory<PowerManager> {
  public final Provider<Context> contextProvider;

  public PowerManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PowerManager get() {
    return providePowerManager(contextProvider.get());
  }

  public static PowerManagerFactory create(Provider<Context> contextProvider) {
    return new PowerManagerFactory(contextProvider);
  }

  public static PowerManager providePowerManager(Context context) {
    // A null PowerManager from the module raises a NullPointerException here rather than being
    // injected.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePowerManager(context));
  }
}
