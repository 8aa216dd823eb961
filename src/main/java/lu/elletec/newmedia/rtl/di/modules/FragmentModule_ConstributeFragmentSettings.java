/*
 * Maps the FragmentSettings class to the factory of a subcomponent that injects one
 * FragmentSettings instance.
 */
package lu.elletec.newmedia.rtl.di.modules;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import lu.elletec.newmedia.rtl.ui.settings.FragmentSettings;

/**
 * Registers the injector for FragmentSettings in the class-keyed factory map.
 */
@dagger.Module(subcomponents = FragmentModule_ConstributeFragmentSettings.FragmentSettingsSubcomponent.class)
public abstract class FragmentModule_ConstributeFragmentSettings {

    /**
     * The host whose injector receives this entry must be the first one found by DIFragment's
     * outward search. Otherwise injecting FragmentSettings fails for lack of a factory.
     */
    @Binds
    @IntoMap
    @ClassKey(FragmentSettings.class)
    public abstract AndroidInjector.Factory<?> bindSettingsFragmentFactory(FragmentSettingsSubcomponent.Factory builder);

    /**
     * Declares no modules of its own, so FragmentSettings receives only bindings from the parent
     * graph.
     */
    @Subcomponent
    public interface FragmentSettingsSubcomponent extends AndroidInjector<FragmentSettings> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<FragmentSettings> {
        }
    }
}
