/*
 * Fills the three fields of an ActivityVideoPlayer, which are player analytics, consent and
 * preferences helpers, from Providers given at construction. Each injectMembers call pulls one
 * value from every Provider, in the order analytics, consent, preferences, and writes each through
 * a static setter. The setters are public, so a single field can be set without building the
 * injector. Nothing is cached, so repeated injection overwrites all three fields.
 */
package lu.elletec.newmedia.rtl.ui.videoplayer;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import lu.elletec.newmedia.rtl.analytics.PlayerAnalytics;
import lu.elletec.newmedia.rtl.utils.helpers.ConsentHelper;
import lu.elletec.newmedia.rtl.utils.helpers.PreferencesHelper;

@QualifierMetadata
@DaggerGenerated
public final class ActivityVideoPlayerMembersInjector implements MembersInjector<ActivityVideoPlayer> {
  public final Provider<PlayerAnalytics> analyticsTrackerProvider;

  public final Provider<ConsentHelper> consentHelperProvider;

  public final Provider<PreferencesHelper> storeHelperProvider;

  /**
   * Only stores the Providers; nothing is obtained until injectMembers runs.
   */
  public ActivityVideoPlayerMembersInjector(Provider<PlayerAnalytics> analyticsTrackerProvider,
      Provider<ConsentHelper> consentHelperProvider,
      Provider<PreferencesHelper> storeHelperProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.consentHelperProvider = consentHelperProvider;
    this.storeHelperProvider = storeHelperProvider;
  }

  /**
   * Same arguments as the constructor, returned as the MembersInjector interface.
   */
  public static MembersInjector<ActivityVideoPlayer> create(
      Provider<PlayerAnalytics> analyticsTrackerProvider,
      Provider<ConsentHelper> consentHelperProvider,
      Provider<PreferencesHelper> storeHelperProvider) {
    return new ActivityVideoPlayerMembersInjector(analyticsTrackerProvider, consentHelperProvider, storeHelperProvider);
  }

  @Override
  public void injectMembers(ActivityVideoPlayer instance) {
    // The Provider named analyticsTracker feeds the field named analyticsHelper; both hold a
    // PlayerAnalytics.
    injectAnalyticsHelper(instance, analyticsTrackerProvider.get());
    injectConsentHelper(instance, consentHelperProvider.get());
    injectStoreHelper(instance, storeHelperProvider.get());
  }

  /**
   * Each setter assigns without checks, so a null value leaves the field null.
   */
  @InjectedFieldSignature("lu.elletec.newmedia.rtl.ui.videoplayer.ActivityVideoPlayer.analyticsHelper")
  public static void injectAnalyticsHelper(ActivityVideoPlayer instance,
      PlayerAnalytics analyticsHelper) {
    instance.analyticsHelper = analyticsHelper;
  }

  @InjectedFieldSignature("lu.elletec.newmedia.rtl.ui.videoplayer.ActivityVideoPlayer.consentHelper")
  public static void injectConsentHelper(ActivityVideoPlayer instance,
      ConsentHelper consentHelper) {
    instance.consentHelper = consentHelper;
  }

  @InjectedFieldSignature("lu.elletec.newmedia.rtl.ui.videoplayer.ActivityVideoPlayer.storeHelper")
  public static void injectStoreHelper(ActivityVideoPlayer instance,
      PreferencesHelper storeHelper) {
    instance.storeHelper = storeHelper;
  }
}
