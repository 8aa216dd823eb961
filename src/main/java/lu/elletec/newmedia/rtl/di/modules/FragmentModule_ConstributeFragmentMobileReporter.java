package lu.elletec.newmedia.rtl.di.modules;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import lu.elletec.newmedia.rtl.ui.mobilereporter.FragmentMobileReporter;

/**
 * Registers the injector for FragmentMobileReporter. The subcomponent can use the parent graph's
 * bindings.
 */
@dagger.Module(subcomponents = FragmentModule_ConstributeFragmentMobileReporter.FragmentMobileReporterSubcomponent.class)
public abstract class FragmentModule_ConstributeFragmentMobileReporter {

    /**
     * Only the exact FragmentMobileReporter class matches this key. Subclasses need their own
     * entry.
     */
    @Binds
    @IntoMap
    @ClassKey(FragmentMobileReporter.class)
    public abstract AndroidInjector.Factory<?> bindMobileReporterFragmentFactory(FragmentMobileReporterSubcomponent.Factory builder);

    @Subcomponent
    public interface FragmentMobileReporterSubcomponent extends AndroidInjector<FragmentMobileReporter> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<FragmentMobileReporter> {
        }
    }
}
