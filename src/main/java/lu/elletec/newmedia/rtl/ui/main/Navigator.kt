/*
 * Declares the navigation actions that can be requested, from home and settings to galleries,
 * media and back; FragmentMenu hands itself to MenuAdapter as this type, so menu rows can trigger
 * navigation.
 */
package lu.elletec.newmedia.rtl.ui.main

import android.net.Uri
import lu.elletec.newmedia.rtl.ui.gallery.Gallery

interface Navigator {

    fun navigateToHome()
    fun navigateTo(uri: Uri, shouldResetBackstack: Boolean)
    fun navigateToSettings()
    fun navigateToLogin()
    fun navigateToFeedback()
    fun navigateToMobileReporter()
    fun navigateToMediaPlayer(contentUrl: String)
    fun navigateToExternalContent(url: String)
    fun navigateToGalleryGrid(gallery : Gallery)
    fun navigateToGalleryDetail(gallery :Gallery, selectedImage : Int)
    fun navigateBack()
}
