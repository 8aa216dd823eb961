/*
 * Dagger factory that builds a GalleryViewModel from a GalleryRepository. get pulls the repository
 * from the provider at call time, create wraps a provider in a new factory, and newInstance builds
 * directly from a repository already in hand.
 */
package lu.elletec.newmedia.rtl.ui.gallery;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import repository.GalleryRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GalleryViewModelFactory implements Factory<GalleryViewModel> {
  public final Provider<GalleryRepository> galleryRepoProvider;

  public GalleryViewModelFactory(Provider<GalleryRepository> galleryRepoProvider) {
    this.galleryRepoProvider = galleryRepoProvider;
  }

  @Override
  public GalleryViewModel get() {
    // Each call asks the provider again and constructs a new view model. Nothing is cached in this
    // class.
    return newInstance(galleryRepoProvider.get());
  }

  public static GalleryViewModelFactory create(
      Provider<GalleryRepository> galleryRepoProvider) {
    return new GalleryViewModelFactory(galleryRepoProvider);
  }

  public static GalleryViewModel newInstance(GalleryRepository galleryRepo) {
    return new GalleryViewModel(galleryRepo);
  }
}
