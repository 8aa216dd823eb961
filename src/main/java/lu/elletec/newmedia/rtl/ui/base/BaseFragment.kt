package lu.elletec.newmedia.rtl.ui.base

import android.content.Intent
import android.net.Uri
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

import androidx.core.app.ShareCompat
import androidx.fragment.app.viewModels

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import lu.elletec.newmedia.rtl.analytics.AnalyticsHelper
import lu.elletec.newmedia.rtl.ui.gallery.Gallery
import lu.elletec.newmedia.rtl.ui.main.MainViewModel
import lu.elletec.newmedia.rtl.ui.main.Navigator

@AndroidEntryPoint
abstract class BaseFragment :
    HiltBaseFragment(),
    Navigator {

    /**
     * A blank screen name disables page tracking for this fragment.
     */
    var screenName: String = ""

    @Inject
    lateinit var analyticsHelper: AnalyticsHelper
    @Inject
    lateinit var inputMethodManager: InputMethodManager

    // Shared with the hosting activity
    private val viewModel: MainViewModel by viewModels({ requireActivity() })

    /**
     * Returns true when the back press has been consumed.
     */
    interface OnBackPressedListener {
        fun onBackPressed(): Boolean
    }

    /**
     * Share text
     * @param shareUrl a String representing the link or text to share
     */
    fun shareText(shareUrl: String?) {
        // Any failure while building or launching the chooser is swallowed, so sharing never
        // crashes the screen.
        try {
            val builder = ShareCompat.IntentBuilder(requireActivity())
            builder.setType("text/plain")
                .setText(shareUrl).startChooser()
        } catch (e: Exception) {
            // Do nothing
        }
    }

    /**
     * This will hide the keyboard.
     * See [showKeyboard] to show it.
     */
    fun hideKeyboard() {
        activity?.run {
            // The window mode keeps the keyboard hidden when focus returns, not only for this
            // call.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            // HIDE_IMPLICIT_ONLY leaves a keyboard the user opened explicitly on screen.
            inputMethodManager.hideSoftInputFromWindow(view?.windowToken, InputMethodManager.HIDE_IMPLICIT_ONLY)
        }
    }

    /**
     * This will show the keyboard.
     * See [hideKeyboard] to hide it.
     */
    fun showKeyboard() {
        activity?.run {
            // ADJUST_PAN pans the window to keep the focused field visible instead of resizing the
            // layout.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    /**
     * Returns the navigation to the previous destination.
     */
    override fun navigateBack() {
        viewModel.navigateBack()
    }

    /**
     * Trigger navigation to the content or page represented by the given URI.
     * @param uri A uri to the content to navigate to
     */
    fun navigateToUri(uri: Uri) {
        // Keeps the current back stack.
        navigateTo(uri, false)
    }

    /**
     * Navigate to external content
     */
    override fun navigateToExternalContent(url: String) {
        viewModel.navigateToExternalContent(url)
    }

    /**
     * Trigger navigation to the content or page represented by the given URI.
     * @param uri A uri to the content to navigate to
     * @param shouldResetBackstack A value to reset to the backstack to the current root destinaiton
     */
    override fun navigateTo(uri: Uri, shouldResetBackstack: Boolean) {
        viewModel.navigateTo(uri, shouldResetBackstack)
    }

    /**
     * Navigate to home
     */
    override fun navigateToHome() {
        viewModel.navigateToHome()
    }

    /**
     * Navigate to feedback
     */
    override fun navigateToFeedback() {
        viewModel.navigateToFeedback()
    }

    /**
     * Navigate to login
     */
    override fun navigateToLogin() {
        viewModel.navigateToLogin()
    }

    /**
     * Navigate to settings
     */
    override fun navigateToSettings() {
        viewModel.navigateToSettings()
    }

    /**
     * Navigate to mobile reporter
     */
    override fun navigateToMobileReporter() {
        viewModel.navigateToMobileReporter()
    }

    /**
     * Navigate to media player page
     */
    override fun navigateToMediaPlayer(contentUrl: String) {
        viewModel.navigateToMediaPlayer(contentUrl)
    }

    /**
     * Navigate to gallery grid page
     */
    override fun navigateToGalleryGrid(gallery: Gallery) {
        viewModel.navigateToGalleryGrid(gallery)
    }

    /**
     * Navigate to gallery detail page
     */
    override fun navigateToGalleryDetail(gallery: Gallery, selectedImage: Int) {
        viewModel.navigateToGalleryDetail(gallery, selectedImage)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards the result to child fragments, which do not otherwise receive results for
        // requests they started.
        childFragmentManager.fragments.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Called when the fragment's visibility changes.
     */
    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Page tracking fires only when the fragment becomes visible, not when it is hidden.
        if (isVisibleToUser) {
            trackScreen()
        }
    }

    fun trackScreen() {
        // Guards direct calls from tracking a page that is not on screen.
        if (userVisibleHint.not()) {
            return
        }

        if (screenName.isBlank()) {
            // No screen name specified
            return
        } else {
            analyticsHelper.trackPage(screenName)
        }
    }
}
