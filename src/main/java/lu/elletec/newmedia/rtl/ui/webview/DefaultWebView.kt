/*
 * A WebView preset for app pages: it is focusable, zoomable by gesture without on-screen controls,
 * and has JavaScript, DOM storage, databases and third-party cookies enabled. onDestroy tears it
 * down in order: it detaches the view from its parent, drops its children while ignoring failures
 * in either step, then destroys it.
 */
package lu.elletec.newmedia.rtl.ui.webview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView

@SuppressLint("SetJavaScriptEnabled")
class DefaultWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : WebView(context, attrs, defStyleAttr) {

    init {
        isFocusable = true
        isFocusableInTouchMode = true
        isSaveEnabled = true

        val settings = settings

        settings.apply {
            builtInZoomControls = true
            displayZoomControls = false
            javaScriptEnabled = true
            domStorageEnabled = true
            databaseEnabled = true
        }

        // Third-party cookie acceptance is a per-WebView setting, so this applies to this
        // instance.
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
    }

    override fun loadUrl(url: String) {
        super.loadUrl(url)
    }

    fun onDestroy() {
        try {
            (this.parent as ViewGroup).removeView(this)
        }
        catch (_: Exception) {}

        try {
            this.removeAllViews()
        }
        catch (_: Exception) {}

        this.destroy()
    }
}
