/*
 * Registers SettingsViewModel for view-model lookup in two parts. The binds module, in the
 * view-model component, puts the view model into a map of ViewModel entries keyed by its class
 * name. The key module, in the activity-retained component, adds that same class name to a key
 * set. Both use the identical string, so changing one without the other would stop the key from
 * matching the map entry.
 */
package lu.elletec.newmedia.rtl.ui.settings;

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
    topLevelClass = SettingsViewModel.class
)
public final class SettingsViewModelModule {
  @Module
  @InstallIn({ViewModelComponent.class})
  public abstract static class SettingsViewModelBindsModule {
    @Binds
    @IntoMap
    @StringKey("lu.elletec.newmedia.rtl.ui.settings.SettingsViewModel")
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(SettingsViewModel target);
  }

  @Module
  @InstallIn({ActivityRetainedComponent.class})
  public static final class SettingsViewModelKeyModule {
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "lu.elletec.newmedia.rtl.ui.settings.SettingsViewModel";
    }
  }
}
