package lu.elletec.newmedia.rtl.ui.gallery;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * A generated entry point for use in components installed in the {@link
 * dagger.hilt.android.components.FragmentComponent}.
 *
 * @see lu.elletec.newmedia.rtl.ui.gallery.FragmentGalleryDetail
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = FragmentGalleryDetail.class
)
public interface FragmentGalleryDetail_GeneratedInjector {
  /**
   * Called once per fragment instance from the base class's injectIfNeeded, which casts the
   * fragment component to this interface.
   */
  void injectFragmentGalleryDetail(FragmentGalleryDetail fragmentGalleryDetail);
}
