/*
 * Registers MainViewModel with Hilt: one module adds it to the view model map under a string key,
 * the other adds that same key to the key set.
 */
package lu.elletec.newmedia.rtl.ui.main;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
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
    topLevelClass = MainViewModel.class
)
public final class MainViewModelHiltModule {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class MainViewModelBindsModule {
    /**
     * Binds the injected MainViewModel into the map; the string key must equal the value returned
     * by provide.
     */
    @Binds
    @IntoMap
    @StringKey("lu.elletec.newmedia.rtl.ui.main.MainViewModel")
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(MainViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class MainViewModelKeySetModule {
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must equal the StringKey used in bindViewModel.
      return "lu.elletec.newmedia.rtl.ui.main.MainViewModel";
    }
  }
}
