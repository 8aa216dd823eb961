/*
 * Holds one public string constant, TAG, with a fixed value.
 */
package lu.elletec.newmedia.rtl.ui.gallery;

import org.jetbrains.annotations.NotNull;

public final class GalleryGridTag {
    @NotNull
    public static final String TAG = "FragmentGalleryGrid";
}
