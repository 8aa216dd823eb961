/*
 * Maps the FragmentLogin class to a subcomponent factory so that an AndroidInjector can inject
 * that fragment.
 */
package lu.elletec.newmedia.rtl.di.modules;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import lu.elletec.newmedia.rtl.ui.login.FragmentLogin;

/**
 * Registers the injector for FragmentLogin. The subcomponent inherits its parent's bindings.
 */
@dagger.Module(subcomponents = FragmentModule_ConstributeFragmentLogin.FragmentLoginSubcomponent.class)
public abstract class FragmentModule_ConstributeFragmentLogin {

    /**
     * The factory is looked up by the fragment's exact runtime class in the host's map. The host
     * is whichever one DIFragment.findFragmentInjector resolves first.
     */
    @Binds
    @IntoMap
    @ClassKey(FragmentLogin.class)
    public abstract AndroidInjector.Factory<?> bindLoginFragmentFactory(FragmentLoginSubcomponent.Factory builder);

    /**
     * Has no modules of its own, so FragmentLogin's dependencies must already be bound in the
     * parent graph.
     */
    @Subcomponent
    public interface FragmentLoginSubcomponent extends AndroidInjector<FragmentLogin> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<FragmentLogin> {
        }
    }
}
