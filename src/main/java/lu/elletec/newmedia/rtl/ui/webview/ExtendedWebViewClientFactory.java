/*
 * Dagger factory that builds an AppWebViewClient from an application Context, a ContentHelper and
 * a LoginHelper. The graph calls create once with three providers and then calls get on demand.
 * Each get pulls one value from every provider and hands them to newInstance, which calls the
 * client constructor directly.
 */
package lu.elletec.newmedia.rtl.ui.webview;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import lu.elletec.newmedia.rtl.ui.login.LoginHelper;
import lu.elletec.newmedia.rtl.utils.helpers.ContentHelper;

/**
 * The qualifier metadata marks the Context parameter as Hilt's application context, not an
 * activity context.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ExtendedWebViewClientFactory implements Factory<AppWebViewClient> {
  public final Provider<Context> contextProvider;

  public final Provider<ContentHelper> contentHelperProvider;

  public final Provider<LoginHelper> loginHelperProvider;

  public ExtendedWebViewClientFactory(Provider<Context> contextProvider,
      Provider<ContentHelper> contentHelperProvider, Provider<LoginHelper> loginHelperProvider) {
    this.contextProvider = contextProvider;
    this.contentHelperProvider = contentHelperProvider;
    this.loginHelperProvider = loginHelperProvider;
  }

  /**
   * Builds a new client on every call, since nothing is cached here; each provider is read once
   * per call, in the constructor's parameter order.
   */
  @Override
  public AppWebViewClient get() {
    return newInstance(contextProvider.get(), contentHelperProvider.get(), loginHelperProvider.get());
  }

  public static ExtendedWebViewClientFactory create(Provider<Context> contextProvider,
      Provider<ContentHelper> contentHelperProvider, Provider<LoginHelper> loginHelperProvider) {
    return new ExtendedWebViewClientFactory(contextProvider, contentHelperProvider, loginHelperProvider);
  }

  /**
   * Builds a client from ready instances without going through providers; get delegates here.
   */
  public static AppWebViewClient newInstance(Context context, ContentHelper contentHelper,
      LoginHelper loginHelper) {
    return new AppWebViewClient(context, contentHelper, loginHelper);
  }
}
