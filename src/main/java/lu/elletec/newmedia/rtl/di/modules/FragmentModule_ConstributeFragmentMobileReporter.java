package lu.elletec.newmedia.rtl.di.modules;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import unnamed.MobileReporterFragment;

/**
 * Registers the injector for MobileReporterFragment. The subcomponent can use the parent graph's
 * bindings.
 */
@dagger.Module(subcomponents = FragmentModule_ConstributeFragmentMobileReporter.FragmentMobileReporterSubcomponent.class)
public abstract class FragmentModule_ConstributeFragmentMobileReporter {

    /**
     * Only the exact MobileReporterFragment class matches this key. Subclasses need their own
     * entry.
     */
    @Binds
    @IntoMap
    @ClassKey(MobileReporterFragment.class)
    public abstract AndroidInjector.Factory<?> bindMobileReporterFragmentFactory(FragmentMobileReporterSubcomponent.Factory builder);

    @Subcomponent
    public interface FragmentMobileReporterSubcomponent extends AndroidInjector<MobileReporterFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MobileReporterFragment> {
        }
    }
}
