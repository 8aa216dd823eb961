/*
 * Dagger factory supplying LoginViewModel's key string to Hilt's view model key set. get, getKey
 * and provideKey all return the same constant, and create returns one shared instance held in
 * InstanceHolder.
 */
package lu.elletec.newmedia.rtl.ui.login;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class LoginViewModelKeyFactory implements Factory<String> {
  public LoginViewModelKeyFactory() {
  }

  public LoginViewModelKeyFactory(int i) {
  }

  @Override
  public String get() {
    return provideKey();
  }

  public String getKey() {
    return provideKey();
  }

  public static LoginViewModelKeyFactory create() {
    return InstanceHolder.instance();
  }

  public static String provideKey() {
    // The null check cannot fail on a literal, so the string is returned as is.
    return Preconditions.checkNotNullFromProvides("lu.elletec.newmedia.rtl.ui.login.LoginViewModel");
  }

  public static final class InstanceHolder {
    /**
     * Created on first access through create. The int constructor argument has no effect.
     */
    public static final LoginViewModelKeyFactory INSTANCE = new LoginViewModelKeyFactory(0);

    public static LoginViewModelKeyFactory instance() {
      return INSTANCE;
    }
  }
}
