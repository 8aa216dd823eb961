/*
 * Maps the FragmentGalleryGrid class to its subcomponent factory.
 */
package lu.elletec.newmedia.rtl.di.modules;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import lu.elletec.newmedia.rtl.ui.gallery.FragmentGalleryGrid;

/**
 * Registers the injector for FragmentGalleryGrid in the class-keyed factory map.
 */
@dagger.Module(subcomponents = FragmentModule_ConstributeFragmentGalleryGrid.FragmentGalleryGridSubcomponent.class)
public abstract class FragmentModule_ConstributeFragmentGalleryGrid {

    /**
     * Under DIFragment's search, this entry must sit in the graph of the first host found: a
     * parent fragment, the activity or the application injector. Otherwise injecting
     * FragmentGalleryGrid finds no factory.
     */
    @Binds
    @IntoMap
    @ClassKey(FragmentGalleryGrid.class)
    public abstract AndroidInjector.Factory<?> bindGalleryGridFragmentFactory(FragmentGalleryGridSubcomponent.Factory builder);

    /**
     * Declares no modules, so every dependency of FragmentGalleryGrid must come from the parent
     * graph.
     */
    @Subcomponent
    public interface FragmentGalleryGridSubcomponent extends AndroidInjector<FragmentGalleryGrid> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<FragmentGalleryGrid> {
        }
    }
}
