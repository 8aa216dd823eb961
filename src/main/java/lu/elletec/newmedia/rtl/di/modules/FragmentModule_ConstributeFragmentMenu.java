/*
 * Maps the FragmentMenu class to the factory of a subcomponent that injects one FragmentMenu.
 */
package lu.elletec.newmedia.rtl.di.modules;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import lu.elletec.newmedia.rtl.ui.menu.FragmentMenu;

/**
 * Registers the injector for FragmentMenu in the class-keyed factory map.
 */
@dagger.Module(subcomponents = FragmentModule_ConstributeFragmentMenu.FragmentMenuSubcomponent.class)
public abstract class FragmentModule_ConstributeFragmentMenu {

    /**
     * Lookup is by exact class, and the entry only helps if it is in the graph of the host that
     * DIFragment resolves for FragmentMenu.
     */
    @Binds
    @IntoMap
    @ClassKey(FragmentMenu.class)
    public abstract AndroidInjector.Factory<?> bindMenuFragmentFactory(FragmentMenuSubcomponent.Factory builder);

    /**
     * Declares no modules, so it can supply only bindings inherited from its parent.
     */
    @Subcomponent
    public interface FragmentMenuSubcomponent extends AndroidInjector<FragmentMenu> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<FragmentMenu> {
        }
    }
}
