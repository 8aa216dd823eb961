/*
 * Supplies the fully qualified VideoPlayerViewModel class name as a key-set entry. get and getKey
 * both return provide's string. create always returns the single shared instance held in
 * InstanceHolder, and the int constructor argument is ignored.
 */
package lu.elletec.newmedia.rtl.ui.videoplayer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class VideoPlayerViewModelKeySetFactory implements Factory {
  public VideoPlayerViewModelKeySetFactory() {
  }

  public VideoPlayerViewModelKeySetFactory(int i) {
  }

  @Override
  public Object get() {
    return provide();
  }

  public String getKey() {
    return provide();
  }

  public static VideoPlayerViewModelKeySetFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    // The argument is a non-null constant, so this returns the same string on every call.
    return Preconditions.checkNotNullFromProvides("lu.elletec.newmedia.rtl.ui.videoplayer.VideoPlayerViewModel");
  }

  public static final class InstanceHolder {
    public static final VideoPlayerViewModelKeySetFactory INSTANCE = new VideoPlayerViewModelKeySetFactory(0);

    public static VideoPlayerViewModelKeySetFactory getInstance() {
      return INSTANCE;
    }
  }
}
