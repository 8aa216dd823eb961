/*
 * Decides, for each link the web view is about to open, whether the app handles it or the web view
 * loads it. shouldOverrideUrlLoading tries the login helper first, then the content helper with
 * the navigator, then a fixed series of URL patterns that start outside activities. The first
 * match wins, and returning true stops the web view's own load. The navigator and page-finished
 * listener are set after injection and may be absent, in which case navigation and callbacks are
 * skipped.
 */
package lu.elletec.newmedia.rtl.ui.webview

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.webkit.HttpAuthHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.webkit.WebViewClientCompat
import dagger.hilt.android.qualifiers.ApplicationContext
import extensions.isStaging
import java.net.URISyntaxException
import javax.inject.Inject
import lu.elletec.newmedia.cinqminutes.R
import lu.elletec.newmedia.rtl.ui.login.LoginHelper
import lu.elletec.newmedia.rtl.ui.main.Navigator
import lu.elletec.newmedia.rtl.utils.helpers.ContentHelper

class AppWebViewClient @Inject constructor(
    @ApplicationContext private val context: Context,
    private val contentHelper: ContentHelper,
    private val loginHelper: LoginHelper
) : WebViewClientCompat() {
    private var pageFinishedListener: OnPageFinishedListener? = null
    private var navigator: Navigator? = null
    /**
     * Reset on every intercepted request, and set true only when a content-helper link starts with
     * the app scheme followed by ://login.
     */
    var loginRedirect: Boolean = false

    // Rewrites any scheme except rtsp to http
    private fun normalizeScheme(url: String) :String {
        return if (url.startsWith("rtsp://")) url else "[[a-z][A-Z]]*://".toRegex().replace(url, "http://")
    }

    fun setNavigator(navigator: Navigator) {
        this.navigator = navigator
    }

    fun setOnPageFinishedListener(onPageFinishedListener: OnPageFinishedListener) {
        pageFinishedListener = onPageFinishedListener
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        pageFinishedListener?.onPageFinished(url)
    }

    override fun onReceivedHttpAuthRequest(view: WebView, handler: HttpAuthHandler, host: String, realm: String) {
        // Only staging builds answer the auth challenge, using credentials stored as string
        // resources.
        if (view.context.isStaging()) {
            handler.proceed(context.getString(R.string.staging_user), context.getString(R.string.staging_password))
        }
    }

    override fun shouldOverrideUrlLoading(webView: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        // The normalized form is used only for pattern checks; what gets passed on is nMuseUrl.
        val normalizedUrl = normalizeScheme(url)
        val nMuseUrl = url.replace("${context.getString(R.string.app_scheme)}://web/", "", ignoreCase = false)
        loginRedirect = false

        if (loginHelper.handleUrl(nMuseUrl)) {
            return true
        }

        val uri = Uri.parse(nMuseUrl)
        if (contentHelper.canHandle(uri)) {
            // The load is stopped before routing inside the app, and true is returned even when no
            // navigator is set.
            webView.stopLoading()
            loginRedirect = nMuseUrl.startsWith("${context.getString(R.string.app_scheme)}://login", ignoreCase = true)
            navigator?.navigateTo(Uri.parse(nMuseUrl), false)
            return true
        }

        if (normalizedUrl.contains("media-archive.example") || normalizedUrl.contains(".mp4") || normalizedUrl.startsWith("rtsp://")) {
            webView.stopLoading()
            // An app-scheme media link is cut down to what follows media/; any other matching URL
            // goes whole to the media player.
            val media = if (nMuseUrl.startsWith("${context.getString(R.string.app_scheme)}://media/")) {
                nMuseUrl.replace("${context.getString(R.string.app_scheme)}://media/", "", ignoreCase = false)
            } else {
                nMuseUrl
            }
            navigator?.navigateToMediaPlayer(media)
            return true
        }

        if (normalizedUrl.startsWith("mailto:")) {
            webView.stopLoading()
            try {
                // Everything after mailto: becomes the single recipient; if starting the intent
                // fails, history is cleared and the web view loads the link itself.
                val email = normalizedUrl.replace("mailto:", "", ignoreCase = false)
                val emailReceiver = arrayOf(email)
                context.startActivity(Intent(Intent.ACTION_SEND)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra(Intent.EXTRA_EMAIL, emailReceiver)
                        .setDataAndType(Uri.parse(email), "plain/text")
                )
                return true
            } catch (e: Exception) {
                webView.clearHistory()
            }
            return false
        }

        if (normalizedUrl.contains("youtube.com")) {
            webView.stopLoading()
            try {
                // Mobile YouTube hosts are rewritten to the www host before an external view
                // intent is started.
                val uri: Uri = Uri.parse(normalizedUrl.replace("m.youtube.com", "www.youtube.com", ignoreCase = false))
                context.startActivity(Intent(Intent.ACTION_VIEW)
                        .setData(uri)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                return true
            } catch (e: Exception) {
                webView.clearHistory()
            }
            return false
        }

        if (normalizedUrl.contains("twitter.com")) {
            webView.stopLoading()
            try {
                val uri: Uri = Uri.parse(normalizedUrl.replace(
                        "http://", "twitter://", ignoreCase = false).replace(
                        "https://", "twitter://", ignoreCase = false))
                context.startActivity(Intent(Intent.ACTION_VIEW)
                        .setData(uri)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                return true
            } catch (e: Exception) {
                webView.clearHistory()
            }
            return false
        }

        if (nMuseUrl.startsWith("${context.getString(R.string.app_scheme)}://pdf/") || nMuseUrl.contains(".pdf")) {
            webView.stopLoading()
            try {
                // The link, with the app pdf prefix removed, is appended to the Google Docs viewer
                // URL and opened externally.
                val uri = Uri.parse("http://docs.google.com/viewer?url=" + nMuseUrl.replace("${context.getString(R.string.app_scheme)}://pdf/", "", ignoreCase = false))
                context.startActivity(Intent(Intent.ACTION_VIEW)
                        .setData(uri)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                return true
            } catch (e: Exception) {
                webView.clearHistory()
            }
            return false
        }

        if (nMuseUrl.startsWith("tel:") || nMuseUrl.startsWith("sms:")) {
            webView.stopLoading()
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse(nMuseUrl))
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                return true
            } catch (e: Exception) {
                webView.clearHistory()
            }
            return false
        }

        if (nMuseUrl.startsWith("intent://")) {
            webView.stopLoading()
            try {
                val intent = Intent.parseUri(nMuseUrl, Intent.URI_INTENT_SCHEME) ?: run {
                    webView.clearHistory()
                    return false
                }
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // With component and selector cleared and the browsable category added, only
                // intent filters can pick the target, not a class named in the link.
                intent.component = null
                intent.selector = null

                if (context.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                    context.startActivity(intent)
                } else {
                    // When no activity matches, the link's browser_fallback_url extra is opened
                    // instead; any exception clears history and returns false.
                    val fallbackUrl = intent.getStringExtra("browser_fallback_url")
                    val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(fallbackUrl))
                    browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(browserIntent)
                }
                return true
            } catch (e: Exception) {
                webView.clearHistory()
            }
            return false
        }

        // Store links open with no history; only URI syntax and missing-activity failures are
        // caught, and both fall through to return false.
        if (nMuseUrl.startsWith("market://") || normalizedUrl.startsWith("http://play.google.com/store/")) {
            webView.stopLoading()
            try {
                val intent: Intent = Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse(nMuseUrl))
                        .setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
                return true
            } catch (e: URISyntaxException) {
                webView.clearHistory()
            } catch (e: ActivityNotFoundException) {
                webView.clearHistory()
            }
        }

        // Anything unmatched is left for the web view to load.
        return false
    }
}
