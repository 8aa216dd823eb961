/*
 * Supplies a WifiManager by handing the application Context to AppModule.provideWifiManager. The
 * get method reads the context provider on each call and routes through the static helper, so both
 * entry points share its non-null check and neither caches the manager.
 */
package di;

import android.content.Context;
import android.net.wifi.WifiManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class WifiManagerFactory implements Factory<WifiManager> {
  /**
   * Resolved on each get call rather than captured once at construction.
   */
  public final Provider<Context> contextProvider;

  public WifiManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WifiManager get() {
    return provideWifiManager(contextProvider.get());
  }

  public static WifiManagerFactory create(Provider<Context> contextProvider) {
    return new WifiManagerFactory(contextProvider);
  }

  public static WifiManager provideWifiManager(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideWifiManager(context));
  }
}
