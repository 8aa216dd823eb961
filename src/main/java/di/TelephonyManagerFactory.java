/*
 * Supplies a TelephonyManager from AppModule.provideTelephonyManager, using the application
 * Context. The get method fetches the Context on each call and delegates to the static helper.
 * That helper throws a NullPointerException if the module returns null, so no null
 * TelephonyManager is injected.
 */
package di;

import android.content.Context;
import android.telephony.TelephonyManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class TelephonyManagerFactory implements Factory<TelephonyManager> {
  public final Provider<Context> contextProvider;

  public TelephonyManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TelephonyManager get() {
    return provideTelephonyManager(contextProvider.get());
  }

  public static TelephonyManagerFactory create(Provider<Context> contextProvider) {
    // Construction stores the provider only; no Context or TelephonyManager is obtained yet.
    return new TelephonyManagerFactory(contextProvider);
  }

  public static TelephonyManager provideTelephonyManager(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideTelephonyManager(context));
  }
}
