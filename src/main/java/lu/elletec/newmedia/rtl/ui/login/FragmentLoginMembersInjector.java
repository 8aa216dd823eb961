/*
 * Dagger members injector that fills FragmentLogin's three injected fields, analytics helper,
 * input method manager and activity manager, from providers. The constructor only stores the
 * providers, so nothing is resolved until injectMembers runs. injectMembers then calls each
 * provider once, in a fixed order, and assigns the results straight to the fragment's fields,
 * which therefore must be visible from this package. The static injectActivityManager sets just
 * the one field from a value the caller already has.
 */
package lu.elletec.newmedia.rtl.ui.login;

import android.app.ActivityManager;
import android.view.inputmethod.InputMethodManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import lu.elletec.newmedia.rtl.analytics.AnalyticsHelper;

@QualifierMetadata
@DaggerGenerated
public final class FragmentLoginMembersInjector implements MembersInjector<FragmentLogin> {
  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<InputMethodManager> inputMethodManagerProvider;

  public final Provider<ActivityManager> activityManagerProvider;

  public FragmentLoginMembersInjector(Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<InputMethodManager> inputMethodManagerProvider,
      Provider<ActivityManager> activityManagerProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.inputMethodManagerProvider = inputMethodManagerProvider;
    this.activityManagerProvider = activityManagerProvider;
  }

  public static MembersInjector<FragmentLogin> create(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<InputMethodManager> inputMethodManagerProvider,
      Provider<ActivityManager> activityManagerProvider) {
    // Returns a new injector on each call. No instance is shared.
    return new FragmentLoginMembersInjector(analyticsHelperProvider, inputMethodManagerProvider, activityManagerProvider);
  }

  @Override
  public void injectMembers(FragmentLogin instance) {
    // Each get happens per injection, so a provider that is not scoped yields a fresh object for
    // every fragment.
    instance.analyticsHelper = analyticsHelperProvider.get();
    instance.inputMethodManager = inputMethodManagerProvider.get();
    instance.activityManager = activityManagerProvider.get();
  }

  /**
   * The annotation records which field this setter targets. The method writes the value with no
   * null check.
   */
  @InjectedFieldSignature("lu.elletec.newmedia.rtl.ui.login.FragmentLogin.activityManager")
  public static void injectActivityManager(FragmentLogin instance,
      ActivityManager activityManager) {
    instance.activityManager = activityManager;
  }
}
