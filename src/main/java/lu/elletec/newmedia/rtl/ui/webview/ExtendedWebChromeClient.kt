/*
 * Shows a page's full-screen view over the activity, restores the page afterwards, and passes
 * file-chooser requests to a caller-supplied callback. Showing saves the requested orientation and
 * allows any sensor orientation. It then hides the splash, the system UI and the web view, and
 * adds the view to the window's decor view. Hiding reverses those steps. A non-null customView
 * marks that a full-screen view is up.
 */
package lu.elletec.newmedia.rtl.ui.webview

import android.app.Activity
import android.content.pm.ActivityInfo
import android.net.Uri
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import extensions.hideSystemUi
import extensions.showSystemUi
import lu.elletec.newmedia.rtl.ui.main.MainViewModel

class ExtendedWebChromeClient(
        private val activity: Activity,
        private val webView: WebView,
        private val mainViewModel: MainViewModel?,
        private val fileUploadCallback: FileUploadCallback
        )
    : WebChromeClient() {

    private var customView: View? = null
    private var customViewCallback: CustomViewCallback? = null
    private var originalOrientation: Int = 0

    companion object {
        const val tag = "lu.elletec.newmedia.rtl.ui.webview.ExtendedWebChromeClient"
    }

    interface FileUploadCallback {
        fun callback(filePathCallback: ValueCallback<Array<Uri>>?): Boolean
    }

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        // Only one full-screen view is allowed at a time; a second request is dismissed at once
        // through its own callback.
        if (customView != null) {
            callback.onCustomViewHidden()
            return
        }
        customViewCallback = callback
        originalOrientation = activity.getRequestedOrientation()
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR)

        mainViewModel?.hideSplash()

        activity.hideSystemUi()
        hideWebView()
        addCustomView(view)

    }

    override fun onHideCustomView() {
        // The callback is cleared before removeCustomView runs, so on this path that call does not
        // invoke onCustomViewHidden.
        customViewCallback = null
        activity.setRequestedOrientation(originalOrientation)
        mainViewModel?.showSplash()
        activity.showSystemUi()
        removeCustomView()
        showWebView()
    }

    override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: WebChromeClient.FileChooserParams?): Boolean {
        // The returned value tells the web view whether the request is taken; returning true means
        // filePathCallback must be called later.
        return fileUploadCallback.callback(filePathCallback)
    }

    fun removeCustomView() {
        if (customView == null) {
            return
        }

        // The decor view is cast to FrameLayout, and the custom view is attached there so it
        // covers the whole window.
        val decorView = activity.window.decorView as FrameLayout
        decorView.removeView(customView)
        customView = null
        customViewCallback?.onCustomViewHidden()
    }

    fun hideWebView() {
        webView.visibility = View.GONE
    }

    fun addCustomView(view: View) {
        val params = CoordinatorLayout.LayoutParams(
                CoordinatorLayout.LayoutParams.MATCH_PARENT,
                CoordinatorLayout.LayoutParams.MATCH_PARENT)
        customView = view

        val decorView = activity.window.decorView as FrameLayout
        decorView.addView(customView, params)
    }

    fun showWebView() {
        webView.visibility = View.VISIBLE
    }
}
