package lu.elletec.newmedia.rtl.di.modules;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import unnamed.SettingsFragment;

/**
 * Registers the injector for SettingsFragment in the class-keyed factory map.
 */
@dagger.Module(subcomponents = FragmentModule_ConstributeFragmentSettings.FragmentSettingsSubcomponent.class)
public abstract class FragmentModule_ConstributeFragmentSettings {

    /**
     * The key must be the concrete runtime class, and a duplicate key fails graph compilation.
     */
    @Binds
    @IntoMap
    @ClassKey(SettingsFragment.class)
    public abstract AndroidInjector.Factory<?> bindSettingsFragmentFactory(FragmentSettingsSubcomponent.Factory builder);

    @Subcomponent
    public interface FragmentSettingsSubcomponent extends AndroidInjector<SettingsFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SettingsFragment> {
        }
    }
}
