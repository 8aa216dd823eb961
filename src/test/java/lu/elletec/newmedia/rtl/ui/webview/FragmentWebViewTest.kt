/*
 * Drives the in-app web view under Robolectric. Each test launches ActivityMain with a VIEW intent
 * for a link, then plays the engine's part through the WebView's shadow: its web view client for
 * taps and page ends, its chrome client for file choosers and fullscreen video, and its JavaScript
 * interface for page calls. Results are read from the last loaded URL, the started-activity
 * queues, the toolbar menu and view visibility. open sets the shared activity field, so it runs
 * before every other helper.
 */
package lu.elletec.newmedia.rtl.ui.webview

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import java.time.Duration
import lu.elletec.newmedia.cinqminutes.R
import lu.elletec.newmedia.rtl.AppTestHost
import lu.elletec.newmedia.rtl.ui.main.ActivityMain
import lu.elletec.newmedia.rtl.ui.settings.FragmentSettings
import lu.elletec.newmedia.rtl.ui.videoplayer.ActivityVideoPlayer
import lu.elletec.newmedia.rtl.utils.helpers.FragmentNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The in-app web view as ActivityMain opens it, with the content API stand-in behind the app.
 */
@RunWith(RobolectricTestRunner::class)
class FragmentWebViewTest {

    @get:Rule
    val host = AppTestHost.OnlineApp()

    /**
     * Set by open. The helpers read it and throw UninitializedPropertyAccessException if open has
     * not run.
     */
    private lateinit var activity: ActivityMain

    /** Starts the app on [link], as a link from outside would. */
    private fun open(link: String): WebView {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        activity = Robolectric.buildActivity(ActivityMain::class.java, intent).setup().get()
        AppTestHost.settle()
        return webView()
    }

    /**
     * Looked up on each call instead of kept: after back navigation or routeUri, the current
     * fragment, and with it the WebView, may be a new one.
     */
    private fun webView(): WebView =
        FragmentNavigator.getCurrentFragment(activity)!!.requireView().findViewById(R.id.webview)

    /** The page's JavaScript interface, as the page's scripts reach it. */
    private fun page(webView: WebView) =
        shadowOf(webView).getJavascriptInterface(activity.getString(R.string.javascript_interface)) as FragmentWebView

    /** A link the user taps in the page, handed to the web view's client as the engine would. */
    private fun tap(webView: WebView, url: String): Boolean {
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // True means the client kept the link from the web view; false lets the web view load it
        // itself.
        return shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request).also { AppTestHost.settle(2) }
    }

    /**
     * The menu is taken first and the looper is idled for 100 ms afterwards. It is the toolbar's
     * live Menu, so items rebuilt in the meantime are what the caller finds.
     */
    private fun toolbarMenu() = activity.findViewById<Toolbar>(R.id.toolbar).menu.also {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    @Test
    fun httpsLinkOpensTheWebViewAndAnAppLinkInThePageIsRouted() {
        val webView = open("https://portal.example/news/1")

        // Every load gets this extra query parameter; the back-button and debug tests expect it
        // too.
        val loaded = "https://portal.example/news/1?didomiConfig.notice.enable=false"
        assertEquals(loaded, shadowOf(webView).lastLoadedUrl)
        val progress = FragmentNavigator.getCurrentFragment(activity)!!.requireView().findViewById<View>(R.id.progressbar)
        assertEquals(View.VISIBLE, progress.visibility)
        // Robolectric's WebView loads nothing and fires no page events, so the end of loading is
        // signalled by hand.
        shadowOf(webView).webViewClient.onPageFinished(webView, loaded)
        assertEquals(View.GONE, progress.visibility)

        // The client takes the app link and routes it to settings; the page's own URL stays
        // unchanged.
        assertTrue(tap(webView, "cinqminutes://settings"))
        assertTrue(FragmentNavigator.getCurrentFragment(activity) is FragmentSettings)
        assertEquals(loaded, shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun pageShareDataIsSentByTheShareMenu() {
        val webView = open("https://portal.example/news/1")
        assertNull(toolbarMenu().findItem(R.id.menu_share))

        page(webView).setShareData("""{"title": "Floods in the north", "share_url": "https://portal.example/s/1"}""")
        val menu = toolbarMenu()
        assertTrue(menu.performIdentifierAction(R.id.menu_share, 0))

        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The text is the title, one space, then share_url.
        assertEquals("Floods in the north https://portal.example/s/1", share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun linksInThePageLeaveForTheirApps() {
        val webView = open("https://portal.example/news/1")
        // Each call pops one intent from the application's started-activity queue, or gives null
        // when none is left, so each check sees only what the last tap started.
        val started = { shadowOf(AppTestHost.app).nextStartedActivity }

        assertTrue(tap(webView, "https://cdn.portal.example/clips/goal.mp4"))
        started().let {
            assertEquals(ActivityVideoPlayer::class.java.name, it.component!!.className)
            assertEquals("https://cdn.portal.example/clips/goal.mp4", it.getStringExtra(ActivityVideoPlayer.ARG_CONTENT_URL))
        }
        assertTrue(tap(webView, "mailto:desk@portal.example"))
        started().let {
            assertEquals(Intent.ACTION_SEND, it.action)
            assertEquals(listOf("desk@portal.example"), it.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        }
        val leaving = mapOf(
            "tel:+35212345" to "tel:+35212345",
            "https://portal.example/docs/report.pdf" to "http://docs.google.com/viewer?url=https://portal.example/docs/report.pdf",
            "https://play.google.com/store/apps/details?id=lu.portal.example" to "https://play.google.com/store/apps/details?id=lu.portal.example",
            "intent://scan/#Intent;scheme=zxing;S.browser_fallback_url=https%3A%2F%2Fportal.example%2Fscan;end" to "https://portal.example/scan",
        )
        leaving.forEach { (link, opened) ->
            assertTrue(link, tap(webView, link))
            started().let {
                assertEquals(link, Intent.ACTION_VIEW, it.action)
                assertEquals(link, opened, it.dataString)
            }
        }

        // A plain page link stays in the web view.
        assertFalse(tap(webView, "https://portal.example/news/2"))
        assertNull(started())
    }

    @Test
    fun pageBackButtonOpensItsAddress() {
        val webView = open("https://portal.example/news/1")

        page(webView).setBackButton("https://portal.example/news")
        activity.onBackPressed()
        AppTestHost.settle(2)

        assertEquals("https://portal.example/news?didomiConfig.notice.enable=false", shadowOf(webView()).lastLoadedUrl)
    }

    @Test
    fun fileUploadHandsThePickedImageToThePage() {
        val webView = open("https://portal.example/news/1")
        val picked = mutableListOf<Uri>()

        // True means the app took the request and will answer the callback. orEmpty turns a null
        // answer, as given on cancel, into no URIs.
        assertTrue(shadowOf(webView).webChromeClient.onShowFileChooser(webView, { picked += it.orEmpty() }, null))
        val chooser = shadowOf(activity).nextStartedActivityForResult
        assertEquals("image/*", chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.type)
        val image = Uri.parse("content://media/external/images/media/7")
        // receiveResult matches the request by the intent that was started and returns the picked
        // image as the result's data.
        shadowOf(activity).receiveResult(chooser.intent, android.app.Activity.RESULT_OK, Intent().setData(image))

        assertEquals(listOf(image), picked)
    }

    @Test
    fun debugModeLoadsPagesFromTheStagingSite() {
        open("https://portal.example/news/1")

        activity.mainViewModel.enableDebugMode()
        activity.routeUri(Uri.parse("https://www.portal.example/news/2"))

        assertEquals(
            "https://staging.portal.example/news/2?didomiConfig.notice.enable=false",
            shadowOf(webView()).lastLoadedUrl
        )
    }

    @Test
    fun pageVideoGoesFullscreenAndBack() {
        val webView = open("https://portal.example/news/1")
        val chrome = shadowOf(webView).webChromeClient
        val video = View(activity)

        // Fullscreen puts the video straight on the window's decor view and hides both the web
        // view and the action bar; onHideCustomView has to undo all three.
        chrome.onShowCustomView(video, {})
        AppTestHost.settle(2)
        assertEquals(activity.window.decorView, video.parent)
        assertFalse(webView.isShown)
        assertFalse(activity.supportActionBar!!.isShowing)

        chrome.onHideCustomView()
        AppTestHost.settle(2)
        assertNull(video.parent)
        assertTrue(webView.isShown)
        assertTrue(activity.supportActionBar!!.isShowing)
    }
}
