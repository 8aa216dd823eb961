/*
 * Dagger factory that builds a LoginViewModel from a LoginHelper and a PreferencesHelper. get
 * resolves both providers at call time and constructs a new view model on every call. create wraps
 * a pair of providers in a new factory, and newInstance builds from helpers the caller already
 * has.
 */
package lu.elletec.newmedia.rtl.ui.login;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import lu.elletec.newmedia.rtl.utils.helpers.PreferencesHelper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LoginViewModelFactory implements Factory<LoginViewModel> {
  public final Provider<LoginHelper> loginHelperProvider;

  public final Provider<PreferencesHelper> sessionHelperProvider;

  public LoginViewModelFactory(Provider<LoginHelper> loginHelperProvider,
      Provider<PreferencesHelper> sessionHelperProvider) {
    this.loginHelperProvider = loginHelperProvider;
    this.sessionHelperProvider = sessionHelperProvider;
  }

  @Override
  public LoginViewModel get() {
    // The login helper is resolved first and then the preferences helper, and both are passed in
    // the order the LoginViewModel constructor expects.
    return newInstance(loginHelperProvider.get(), sessionHelperProvider.get());
  }

  public static LoginViewModelFactory create(Provider<LoginHelper> loginHelperProvider,
      Provider<PreferencesHelper> sessionHelperProvider) {
    return new LoginViewModelFactory(loginHelperProvider, sessionHelperProvider);
  }

  public static LoginViewModel newInstance(LoginHelper loginHelper,
      PreferencesHelper sessionHelper) {
    return new LoginViewModel(loginHelper, sessionHelper);
  }
}
