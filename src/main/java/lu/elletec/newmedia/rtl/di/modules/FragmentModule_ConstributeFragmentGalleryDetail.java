package lu.elletec.newmedia.rtl.di.modules;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import lu.elletec.newmedia.rtl.ui.gallery.FragmentGalleryDetail;

/**
 * Registers the injector for FragmentGalleryDetail. The subcomponent sees all of its parent's
 * bindings.
 */
@dagger.Module(subcomponents = FragmentModule_ConstributeFragmentGalleryDetail.FragmentGalleryDetailSubcomponent.class)
public abstract class FragmentModule_ConstributeFragmentGalleryDetail {

    /**
     * Only the exact FragmentGalleryDetail class is covered by this key, not subclasses.
     */
    @Binds
    @IntoMap
    @ClassKey(FragmentGalleryDetail.class)
    public abstract AndroidInjector.Factory<?> bindGalleryDetailFragmentFactory(FragmentGalleryDetailSubcomponent.Factory builder);

    @Subcomponent
    public interface FragmentGalleryDetailSubcomponent extends AndroidInjector<FragmentGalleryDetail> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<FragmentGalleryDetail> {
        }
    }
}
