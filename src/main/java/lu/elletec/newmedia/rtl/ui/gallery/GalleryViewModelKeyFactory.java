/*
 * Dagger factory that supplies GalleryViewModel's key string for Hilt's view model key set. get,
 * getKey and provideKey all return the same constant, and create returns one shared instance.
 */
package lu.elletec.newmedia.rtl.ui.gallery;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class GalleryViewModelKeyFactory implements Factory<String> {
  public GalleryViewModelKeyFactory() {
  }

  public GalleryViewModelKeyFactory(int i) {
  }

  @Override
  public String get() {
    return provideKey();
  }

  public String getKey() {
    return provideKey();
  }

  public static GalleryViewModelKeyFactory create() {
    return InstanceHolder.instance();
  }

  public static String provideKey() {
    // checkNotNullFromProvides throws on null. A string literal is never null, so this just
    // returns it.
    return Preconditions.checkNotNullFromProvides("lu.elletec.newmedia.rtl.ui.gallery.GalleryViewModel");
  }

  public static final class InstanceHolder {
    /**
     * Built on the first create call, when Java initializes this nested class. The int argument is
     * ignored.
     */
    public static final GalleryViewModelKeyFactory INSTANCE = new GalleryViewModelKeyFactory(0);

    public static GalleryViewModelKeyFactory instance() {
      return INSTANCE;
    }
  }
}
