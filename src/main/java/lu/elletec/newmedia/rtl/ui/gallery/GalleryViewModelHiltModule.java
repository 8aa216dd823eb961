/*
 * Registers GalleryViewModel with Hilt's view model lookup in two halves. BindsModule puts the
 * view model into the string-keyed ViewModel map of the view model component. KeyModule adds the
 * same class-name string to the activity-retained key set.
 */
package lu.elletec.newmedia.rtl.ui.gallery;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@OriginatingElement(
    topLevelClass = GalleryViewModel.class
)
public final class GalleryViewModelHiltModule {
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @StringKey("lu.elletec.newmedia.rtl.ui.gallery.GalleryViewModel")
    @HiltViewModelMap
    public abstract ViewModel bind(GalleryViewModel viewModel);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must equal the StringKey on bind exactly, since the key set and the map entry are matched
      // by this string.
      return "lu.elletec.newmedia.rtl.ui.gallery.GalleryViewModel";
    }
  }
}
