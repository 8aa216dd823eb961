/*
 * Holds a fragment tag string for the gallery detail screen.
 */
package lu.elletec.newmedia.rtl.ui.gallery

object FragmentTags {

    const val fragmentDetailTag = "FragmentGalleryDetail"
}
