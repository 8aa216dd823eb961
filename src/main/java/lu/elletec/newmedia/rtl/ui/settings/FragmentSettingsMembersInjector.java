/*
 * Fills the four helper fields of a FragmentSettings instance from four Providers given at
 * construction. Each injectMembers call asks every Provider for one value, in the order push,
 * preferences, consent, analytics, and hands each to a static setter that writes one field
 * directly. The setters are public, so a caller can set a single field without building the
 * injector. Nothing is cached here; whether two injections share a helper depends only on what
 * each Provider returns.
 */
package lu.elletec.newmedia.rtl.ui.settings;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import lu.elletec.newmedia.rtl.analytics.AnalyticsHelper;
import lu.elletec.newmedia.rtl.utils.helpers.ConsentHelper;
import lu.elletec.newmedia.rtl.utils.helpers.PreferencesHelper;
import lu.elletec.newmedia.rtl.utils.helpers.PushHelper;

@QualifierMetadata
@DaggerGenerated
public final class FragmentSettingsMembersInjector implements MembersInjector<FragmentSettings> {
  public final Provider<PushHelper> pushHelperProvider;

  public final Provider<PreferencesHelper> storeHelperProvider;

  public final Provider<ConsentHelper> consentHelperProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  /**
   * Only stores the Providers; no helper is obtained until injectMembers runs.
   */
  public FragmentSettingsMembersInjector(Provider<PushHelper> pushHelperProvider,
      Provider<PreferencesHelper> storeHelperProvider,
      Provider<ConsentHelper> consentHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.pushHelperProvider = pushHelperProvider;
    this.storeHelperProvider = storeHelperProvider;
    this.consentHelperProvider = consentHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  /**
   * Same arguments as the constructor, but the result is typed as the MembersInjector interface.
   */
  public static MembersInjector<FragmentSettings> create(Provider<PushHelper> pushHelperProvider,
      Provider<PreferencesHelper> storeHelperProvider,
      Provider<ConsentHelper> consentHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new FragmentSettingsMembersInjector(pushHelperProvider, storeHelperProvider, consentHelperProvider, analyticsHelperProvider);
  }

  @Override
  public void injectMembers(FragmentSettings instance) {
    // Every call pulls fresh values, so injecting the same fragment twice overwrites all four
    // fields with whatever the Providers return then.
    injectPushHelper(instance, pushHelperProvider.get());
    injectStoreHelper(instance, storeHelperProvider.get());
    injectConsentHelper(instance, consentHelperProvider.get());
    injectAnalyticsHelper(instance, analyticsHelperProvider.get());
  }

  /**
   * Each setter assigns the value with no check, so a null argument leaves the field null.
   */
  @InjectedFieldSignature("lu.elletec.newmedia.rtl.ui.settings.FragmentSettings.pushHelper")
  public static void injectPushHelper(FragmentSettings instance, PushHelper pushHelper) {
    instance.pushHelper = pushHelper;
  }

  @InjectedFieldSignature("lu.elletec.newmedia.rtl.ui.settings.FragmentSettings.storeHelper")
  public static void injectStoreHelper(FragmentSettings instance, PreferencesHelper storeHelper) {
    instance.storeHelper = storeHelper;
  }

  @InjectedFieldSignature("lu.elletec.newmedia.rtl.ui.settings.FragmentSettings.consentHelper")
  public static void injectConsentHelper(FragmentSettings instance, ConsentHelper consentHelper) {
    instance.consentHelper = consentHelper;
  }

  @InjectedFieldSignature("lu.elletec.newmedia.rtl.ui.settings.FragmentSettings.analyticsHelper")
  public static void injectAnalyticsHelper(FragmentSettings instance,
      AnalyticsHelper analyticsHelper) {
    instance.analyticsHelper = analyticsHelper;
  }
}
