package lu.elletec.newmedia.rtl.di.modules;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import lu.elletec.newmedia.rtl.ui.menu.MenuFragment;

/**
 * Registers the injector for MenuFragment in the class-keyed factory map.
 */
@dagger.Module(subcomponents = FragmentModule_ConstributeFragmentMenu.FragmentMenuSubcomponent.class)
public abstract class FragmentModule_ConstributeFragmentMenu {

    /**
     * Injection fails at runtime if the resolved host's component does not include this module.
     */
    @Binds
    @IntoMap
    @ClassKey(MenuFragment.class)
    public abstract AndroidInjector.Factory<?> bindMenuFragmentFactory(FragmentMenuSubcomponent.Factory builder);

    @Subcomponent
    public interface FragmentMenuSubcomponent extends AndroidInjector<MenuFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MenuFragment> {
        }
    }
}
