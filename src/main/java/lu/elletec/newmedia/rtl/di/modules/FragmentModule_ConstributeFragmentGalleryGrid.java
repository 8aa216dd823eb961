package lu.elletec.newmedia.rtl.di.modules;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import unnamed.GalleryGridFragment;

/**
 * Registers the injector for GalleryGridFragment in the class-keyed factory map.
 */
@dagger.Module(subcomponents = FragmentModule_ConstributeFragmentGalleryGrid.FragmentGalleryGridSubcomponent.class)
public abstract class FragmentModule_ConstributeFragmentGalleryGrid {

    /**
     * The key must equal the runtime class of the fragment being injected, or no factory is found.
     */
    @Binds
    @IntoMap
    @ClassKey(GalleryGridFragment.class)
    public abstract AndroidInjector.Factory<?> bindGalleryGridFragmentFactory(FragmentGalleryGridSubcomponent.Factory builder);

    @Subcomponent
    public interface FragmentGalleryGridSubcomponent extends AndroidInjector<GalleryGridFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<GalleryGridFragment> {
        }
    }
}
