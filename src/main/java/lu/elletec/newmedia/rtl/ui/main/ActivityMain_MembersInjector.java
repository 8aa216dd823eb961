/*
 * Fills the helper fields of an ActivityMain from seven Dagger providers. The component builds an
 * instance through create, then injectMembers asks each provider for one object and hands it to
 * the matching static setter, which writes it straight into the activity's field. The setters can
 * also be called alone, for example to place a test double into one field without touching the
 * others.
 */
package lu.elletec.newmedia.rtl.ui.main;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import lu.elletec.newmedia.rtl.analytics.AnalyticsHelper;
import lu.elletec.newmedia.rtl.utils.helpers.AdHelper;
import lu.elletec.newmedia.rtl.utils.helpers.ConsentHelper;
import lu.elletec.newmedia.rtl.utils.helpers.ContentHelper;
import lu.elletec.newmedia.rtl.utils.helpers.NotificationChannelHelper;
import lu.elletec.newmedia.rtl.utils.helpers.PreferencesHelper;
import lu.elletec.newmedia.rtl.utils.helpers.PushHelper;

@QualifierMetadata
@DaggerGenerated
public final class ActivityMain_MembersInjector implements MembersInjector<ActivityMain> {
  /**
   * One provider per injected field; they are kept and only queried when injectMembers runs, so
   * objects are resolved at injection time, not at construction.
   */
  public final Provider<ConsentHelper> consentHelperProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<PreferencesHelper> storeHelperProvider;

  public final Provider<PushHelper> pushHelperProvider;

  public final Provider<NotificationChannelHelper> notificationHelperProvider;

  public final Provider<ContentHelper> contentHelperProvider;

  public final Provider<AdHelper> adHelperProvider;

  /**
   * Stores the providers as given; no null check is made here, so a null provider fails only
   * later, inside injectMembers.
   */
  public ActivityMain_MembersInjector(Provider<ConsentHelper> consentHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<PreferencesHelper> storeHelperProvider, Provider<PushHelper> pushHelperProvider,
      Provider<NotificationChannelHelper> notificationHelperProvider,
      Provider<ContentHelper> contentHelperProvider, Provider<AdHelper> adHelperProvider) {
    this.consentHelperProvider = consentHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.storeHelperProvider = storeHelperProvider;
    this.pushHelperProvider = pushHelperProvider;
    this.notificationHelperProvider = notificationHelperProvider;
    this.contentHelperProvider = contentHelperProvider;
    this.adHelperProvider = adHelperProvider;
  }

  /**
   * Static factory used by the component; it returns a new injector on each call and passes the
   * providers through in the same order as the constructor.
   */
  public static MembersInjector<ActivityMain> create(
      Provider<ConsentHelper> consentHelperProvider, Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<PreferencesHelper> storeHelperProvider, Provider<PushHelper> pushHelperProvider,
      Provider<NotificationChannelHelper> notificationHelperProvider,
      Provider<ContentHelper> contentHelperProvider, Provider<AdHelper> adHelperProvider) {
    return new ActivityMain_MembersInjector(consentHelperProvider, analyticsHelperProvider, storeHelperProvider, pushHelperProvider, notificationHelperProvider, contentHelperProvider, adHelperProvider);
  }

  /**
   * Each provider's get() is called exactly once per call, so injecting the same activity twice
   * resolves every binding again; whether that yields the same objects depends on how each binding
   * is scoped.
   */
  @Override
  public void injectMembers(ActivityMain instance) {
    // Fields are assigned in this fixed order, one after another; if a provider throws, the fields
    // after it stay unset.
    injectConsentHelper(instance, consentHelperProvider.get());
    injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectStoreHelper(instance, storeHelperProvider.get());
    injectPushHelper(instance, pushHelperProvider.get());
    injectNotificationHelper(instance, notificationHelperProvider.get());
    injectContentHelper(instance, contentHelperProvider.get());
    injectAdHelper(instance, adHelperProvider.get());
  }

  /**
   * Each static setter writes one field directly, so the target field of ActivityMain must stay
   * non-private; the annotation records which field this method fills.
   */
  @InjectedFieldSignature("lu.elletec.newmedia.rtl.ui.main.ActivityMain.consentHelper")
  public static void injectConsentHelper(ActivityMain instance, ConsentHelper consentHelper) {
    instance.consentHelper = consentHelper;
  }

  @InjectedFieldSignature("lu.elletec.newmedia.rtl.ui.main.ActivityMain.analyticsHelper")
  public static void injectAnalyticsHelper(ActivityMain instance, AnalyticsHelper analyticsHelper) {
    instance.analyticsHelper = analyticsHelper;
  }

  @InjectedFieldSignature("lu.elletec.newmedia.rtl.ui.main.ActivityMain.storeHelper")
  public static void injectStoreHelper(ActivityMain instance, PreferencesHelper storeHelper) {
    instance.storeHelper = storeHelper;
  }

  @InjectedFieldSignature("lu.elletec.newmedia.rtl.ui.main.ActivityMain.pushHelper")
  public static void injectPushHelper(ActivityMain instance, PushHelper pushHelper) {
    instance.pushHelper = pushHelper;
  }

  @InjectedFieldSignature("lu.elletec.newmedia.rtl.ui.main.ActivityMain.notificationHelper")
  public static void injectNotificationHelper(ActivityMain instance,
      NotificationChannelHelper notificationHelper) {
    instance.notificationHelper = notificationHelper;
  }

  @InjectedFieldSignature("lu.elletec.newmedia.rtl.ui.main.ActivityMain.contentHelper")
  public static void injectContentHelper(ActivityMain instance, ContentHelper contentHelper) {
    instance.contentHelper = contentHelper;
  }

  @InjectedFieldSignature("lu.elletec.newmedia.rtl.ui.main.ActivityMain.adHelper")
  public static void injectAdHelper(ActivityMain instance, AdHelper adHelper) {
    instance.adHelper = adHelper;
  }
}
