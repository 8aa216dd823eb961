/*
 * Registers MobileReporterViewModel with Hilt: the binds module places it in the view model map
 * under its class-name key, and the key-set module adds the same key to the key set.
 */
package lu.elletec.newmedia.rtl.ui.mobilereporter;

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
    topLevelClass = MobileReporterViewModel.class
)
public final class MobileReporterViewModelHiltModule {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class MobileReporterViewModelBindsModule {
    /**
     * Binds the injected view model into the map in the view model component; the StringKey must
     * equal the string from provideKeyViewModels.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("lu.elletec.newmedia.rtl.ui.mobilereporter.MobileReporterViewModel")
    public abstract ViewModel bind(MobileReporterViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class MobileReporterViewModelKeySetModule {
    /**
     * Installed in the activity-retained component, unlike the binds module.
     */
    @Provides
    @HiltViewModelMap.KeySet
    @IntoSet
    public static String provideKeyViewModels() {
      return "lu.elletec.newmedia.rtl.ui.mobilereporter.MobileReporterViewModel";
    }
  }
}
