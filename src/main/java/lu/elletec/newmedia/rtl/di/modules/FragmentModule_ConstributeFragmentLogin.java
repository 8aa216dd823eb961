package lu.elletec.newmedia.rtl.di.modules;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import unnamed.LoginFragment;

/**
 * Registers the injector for LoginFragment. The subcomponent inherits its parent's bindings.
 */
@dagger.Module(subcomponents = FragmentModule_ConstributeFragmentLogin.FragmentLoginSubcomponent.class)
public abstract class FragmentModule_ConstributeFragmentLogin {

    /**
     * Duplicate keys across installed modules would fail at graph compile time.
     */
    @Binds
    @IntoMap
    @ClassKey(LoginFragment.class)
    public abstract AndroidInjector.Factory<?> bindLoginFragmentFactory(FragmentLoginSubcomponent.Factory builder);

    @Subcomponent
    public interface FragmentLoginSubcomponent extends AndroidInjector<LoginFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<LoginFragment> {
        }
    }
}
