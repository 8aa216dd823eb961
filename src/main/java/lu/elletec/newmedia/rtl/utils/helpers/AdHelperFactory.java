/*
 * Dagger factory for AdHelper, which needs an application Context, a PreferencesHelper, a
 * ConsentHelper and a TelephonyManager. create keeps the four providers. get reads each provider
 * once and passes the values to newInstance, which calls the AdHelper constructor. Nothing is
 * cached here, so each get returns a new AdHelper.
 */
package lu.elletec.newmedia.rtl.utils.helpers;

import android.content.Context;
import android.telephony.TelephonyManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Only the Context parameter carries a qualifier, Hilt's application context; the other three come
 * from unqualified bindings.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AdHelperFactory implements Factory<AdHelper> {
  public final Provider<Context> contextProvider;

  public final Provider<PreferencesHelper> preferencesHelperProvider;

  public final Provider<ConsentHelper> consentHelperProvider;

  public final Provider<TelephonyManager> telephonyManagerProvider;

  public AdHelperFactory(Provider<Context> contextProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<ConsentHelper> consentHelperProvider,
      Provider<TelephonyManager> telephonyManagerProvider) {
    this.contextProvider = contextProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.consentHelperProvider = consentHelperProvider;
    this.telephonyManagerProvider = telephonyManagerProvider;
  }

  @Override
  public AdHelper get() {
    // Provider order matches the constructor: context, preferences, consent, then telephony.
    return newInstance(contextProvider.get(), preferencesHelperProvider.get(), consentHelperProvider.get(), telephonyManagerProvider.get());
  }

  public static AdHelperFactory create(Provider<Context> contextProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<ConsentHelper> consentHelperProvider,
      Provider<TelephonyManager> telephonyManagerProvider) {
    return new AdHelperFactory(contextProvider, preferencesHelperProvider, consentHelperProvider, telephonyManagerProvider);
  }

  /**
   * Builds an AdHelper from ready objects without going through providers.
   */
  public static AdHelper newInstance(Context context, PreferencesHelper preferencesHelper,
      ConsentHelper consentHelper, TelephonyManager telephonyManager) {
    return new AdHelper(context, preferencesHelper, consentHelper, telephonyManager);
  }
}
