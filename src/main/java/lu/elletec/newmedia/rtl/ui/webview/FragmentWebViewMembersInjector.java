/*
 * Dagger members injector that fills five fields of a FragmentWebView: analytics helper, input
 * method manager, telephony manager, web view client and login helper. create stores one provider
 * per field. injectMembers then reads each provider once per call and writes the result into the
 * instance. Three of the fields are set through public static inject methods that other code can
 * call on their own; the other two are assigned directly.
 */
package lu.elletec.newmedia.rtl.ui.webview;

import android.telephony.TelephonyManager;
import android.view.inputmethod.InputMethodManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import lu.elletec.newmedia.rtl.analytics.AnalyticsHelper;
import lu.elletec.newmedia.rtl.ui.login.LoginHelper;

@QualifierMetadata
@DaggerGenerated
public final class FragmentWebViewMembersInjector implements MembersInjector<FragmentWebView> {
  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<InputMethodManager> inputMethodManagerProvider;

  public final Provider<TelephonyManager> telephonyManagerProvider;

  public final Provider<AppWebViewClient> webViewClientProvider;

  public final Provider<LoginHelper> loginHelperProvider;

  public FragmentWebViewMembersInjector(Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<InputMethodManager> inputMethodManagerProvider,
      Provider<TelephonyManager> telephonyManagerProvider,
      Provider<AppWebViewClient> webViewClientProvider,
      Provider<LoginHelper> loginHelperProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.inputMethodManagerProvider = inputMethodManagerProvider;
    this.telephonyManagerProvider = telephonyManagerProvider;
    this.webViewClientProvider = webViewClientProvider;
    this.loginHelperProvider = loginHelperProvider;
  }

  /**
   * Each call reads every provider again, so injecting the same fragment twice could replace its
   * fields with new objects; FragmentWebViewBase's flag prevents a second injection.
   */
  @Override
  public void injectMembers(FragmentWebView instance) {
    instance.analyticsHelper = analyticsHelperProvider.get();
    instance.inputMethodManager = inputMethodManagerProvider.get();
    injectTelephonyManager(instance, telephonyManagerProvider.get());
    injectWebViewClient(instance, webViewClientProvider.get());
    injectLoginHelper(instance, loginHelperProvider.get());
  }

  /**
   * Returns the injector typed as the MembersInjector interface; the argument order must match the
   * constructor.
   */
  public static MembersInjector<FragmentWebView> create(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<InputMethodManager> inputMethodManagerProvider,
      Provider<TelephonyManager> telephonyManagerProvider,
      Provider<AppWebViewClient> webViewClientProvider,
      Provider<LoginHelper> loginHelperProvider) {
    return new FragmentWebViewMembersInjector(analyticsHelperProvider, inputMethodManagerProvider, telephonyManagerProvider, webViewClientProvider, loginHelperProvider);
  }

  /**
   * Each static helper writes exactly one field and does nothing else, so a single dependency can
   * be injected alone.
   */
  @InjectedFieldSignature("lu.elletec.newmedia.rtl.ui.webview.FragmentWebView.loginHelper")
  public static void injectLoginHelper(FragmentWebView instance, LoginHelper loginHelper) {
    instance.loginHelper = loginHelper;
  }

  @InjectedFieldSignature("lu.elletec.newmedia.rtl.ui.webview.FragmentWebView.telephonyManager")
  public static void injectTelephonyManager(FragmentWebView instance,
      TelephonyManager telephonyManager) {
    instance.telephonyManager = telephonyManager;
  }

  @InjectedFieldSignature("lu.elletec.newmedia.rtl.ui.webview.FragmentWebView.webViewClient")
  public static void injectWebViewClient(FragmentWebView instance, AppWebViewClient webViewClient) {
    instance.webViewClient = webViewClient;
  }
}
