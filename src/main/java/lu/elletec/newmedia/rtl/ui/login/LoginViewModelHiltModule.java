/*
 * Registers LoginViewModel with Hilt's view model lookup. BindsModule binds it into the
 * string-keyed ViewModel map of the view model component. KeyModule contributes the same
 * class-name string to the activity-retained key set that Hilt checks.
 */
package lu.elletec.newmedia.rtl.ui.login;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@OriginatingElement(
    topLevelClass = LoginViewModel.class
)
public final class LoginViewModelHiltModule {
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @StringKey("lu.elletec.newmedia.rtl.ui.login.LoginViewModel")
    @HiltViewModelMap
    public abstract ViewModel bind(LoginViewModel viewModel);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Has to match the StringKey on bind character for character, since the key set and the map
      // are paired by this string.
      return "lu.elletec.newmedia.rtl.ui.login.LoginViewModel";
    }
  }
}
