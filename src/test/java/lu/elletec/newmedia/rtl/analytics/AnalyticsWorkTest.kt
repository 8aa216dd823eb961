/*
 * Checks the work the app enqueues for analytics and how WorkManager runs it. Before each test
 * FirebaseInitProvider is created, the network is validated, the radio service is bound and a
 * fresh WorkManager is installed. The content-API server starts with each test instance and stops
 * after the test. The first test drives a page view through the web fragment's callAnalytics. The
 * second calls PlayerAnalytics directly for video pages, progress milestones and delayed events.
 * Both read their results back through AppTestHost.workSpecs.
 */
package lu.elletec.newmedia.rtl.analytics

import android.content.ComponentName
import android.net.Uri
import android.util.Base64
import androidx.preference.PreferenceManager
import androidx.work.WorkInfo
import com.google.firebase.provider.FirebaseInitProvider
import contentapi.ContentApiServer
import lu.elletec.newmedia.cinqminutes.R
import lu.elletec.newmedia.rtl.AppTestHost
import lu.elletec.newmedia.rtl.ui.main.ActivityMain
import lu.elletec.newmedia.rtl.ui.webview.FragmentWebView
import lu.elletec.newmedia.rtl.utils.helpers.PreferencesHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Analytics as the app sends it: work enqueued by AnalyticsHelper and run by WorkManager through
 * the worker factory that ApplicationMain gives it.
 */
@RunWith(RobolectricTestRunner::class)
class AnalyticsWorkTest {

    /**
     * Started in the field initializer, so JUnit's new instance per test starts a new server
     * before setUp, and tearDown stops it.
     */
    private val contentApi: ContentApiServer = AppTestHost.startContentApi()

    @Before
    fun setUp() {
        // The system starts the providers that the manifest declares with the app.
        val firebase = AppTestHost.app.packageManager.getProviderInfo(ComponentName(AppTestHost.app, FirebaseInitProvider::class.java), 0)
        // The provider info read from the package manager gives create the component and authority
        // the manifest declares.
        Robolectric.buildContentProvider(FirebaseInitProvider::class.java).create(firebase)
        AppTestHost.goOnline()
        AppTestHost.bindRadioService()
        // A fresh WorkManager means workSpecs sees only this test's work, not specs kept in the
        // process by an earlier test.
        AppTestHost.freshWorkManager()
    }

    @After
    fun tearDown() = contentApi.stop()

    @Test
    fun pageViewEnqueuesTheAnalyticsWorkWithThePageParameters() {
        val main = Robolectric.buildActivity(ActivityMain::class.java).setup().get()
        AppTestHost.settle()
        val page = main.supportFragmentManager.findFragmentById(R.id.fragment_container) as FragmentWebView
        // The page's own script reports its parameters.
        page.callAnalytics("""{"rtl_content_id": "home", "rtl_page_type": "index"}""")
        AppTestHost.settle()

        // The web page's screen name starts with webview/ and contains the page file name, and
        // this same string is checked as the workers' screen input below.
        assertTrue(page.screenName, page.screenName.startsWith("webview/") && page.screenName.contains("home.html"))
        // single fails on zero or several specs, so one page view must enqueue exactly one work
        // item for this worker.
        val gemius = AppTestHost.workSpecs(GemiusWorker::class.java).single()
        assertEquals(page.screenName, gemius.input.getString("GemiusWorker.input_data_screen"))
        // SUCCEEDED shows the work was actually run through the app's worker factory, not only
        // enqueued.
        assertEquals(WorkInfo.State.SUCCEEDED, gemius.state)
        val prism = AppTestHost.workSpecs(PrismWorker::class.java).single()
        assertEquals(page.screenName, prism.input.getString("PrismWorker.input_data_screen"))

        val screenView = AppTestHost.workSpecs(GoogleAnalyticsWorker::class.java).single()
        // Each key of the page's JSON reaches the Google Analytics worker as an input entry of its
        // own, next to the event name.
        assertEquals("screen_view", screenView.input.getString("GoogleAnalyticsWorker.input_data_event"))
        assertEquals("home", screenView.input.getString("rtl_content_id"))
        assertEquals("index", screenView.input.getString("rtl_page_type"))
        assertEquals(WorkInfo.State.SUCCEEDED, screenView.state)
    }

    @Test
    fun videoTrackingRules() {
        val storeHelper = PreferencesHelper(PreferenceManager.getDefaultSharedPreferences(AppTestHost.app))
        val analytics = PlayerAnalytics(AppTestHost.app, storeHelper)

        // The page of a video is named by the content id of its "analytics" parameter, else of its query;
        // the stored flag turns off the Prism hit only.
        val encoded = Base64.encodeToString("rtl_content_id=42&rtl_mm_program=News%20at%20noon".toByteArray(), Base64.NO_WRAP)
        // The first video takes content id 42 from its analytics parameter, the second takes 43
        // from its plain query, and the third takes 44 after the disable flag is stored.
        analytics.trackVideo(Uri.parse("https://media.example/a.mp4?analytics=$encoded"))
        analytics.trackVideo(Uri.parse("https://media.example/b.mp4?rtl_content_id=43"))
        storeHelper.putBoolean("AnalyticsHelper:store_disable_mw", true)
        analytics.trackVideo(Uri.parse("https://media.example/c.mp4?rtl_content_id=44"))
        AppTestHost.settle()
        assertEquals(
            setOf("media/video/42", "media/video/43", "media/video/44"),
            AppTestHost.workSpecs(GemiusWorker::class.java).map { it.input.getString("GemiusWorker.input_data_screen") }.toSet()
        )
        // 44 is missing here only because the flag was stored before the third video was tracked.
        assertEquals(
            setOf("media/video/42", "media/video/43"),
            AppTestHost.workSpecs(PrismWorker::class.java).map { it.input.getString("PrismWorker.input_data_screen") }.toSet()
        )
        // The program name comes back with its percent escapes decoded.
        assertEquals("News at noon", analytics.getContentParameters(Uri.parse("https://media.example/a.mp4?analytics=$encoded"))["rtl_mm_program"])

        // 30 of 120 seconds is 25% and gives 25; 119 of 120 is about 99% yet gives 90, so the
        // result is a milestone step and not the raw percentage; a zero duration gives null.
        assertEquals(25, analytics.calculateProgressMilestone(30.0, 120.0))
        assertEquals(90, analytics.calculateProgressMilestone(119.0, 120.0))
        assertEquals(null, analytics.calculateProgressMilestone(30.0, 0.0))

        // Only the reports sent with a delay are cancelled when the viewer comes back.
        analytics.trackEvent("rtl_player_end", mapOf("rtl_mm_watch_time" to 12L), 30)
        analytics.trackEvent("rtl_player_play", mapOf("rtl_content_id" to "43"))
        // Cancelled right after enqueueing, so the delayed report is still waiting and gets
        // cancelled, while the immediate one runs.
        analytics.cancelDelayedWork()
        AppTestHost.settle()
        val states = AppTestHost.workSpecs(GoogleAnalyticsWorker::class.java)
            .associate { it.input.getString("GoogleAnalyticsWorker.input_data_event") to it.state }
        assertEquals(WorkInfo.State.CANCELLED, states["rtl_player_end"])
        assertEquals(WorkInfo.State.SUCCEEDED, states["rtl_player_play"])
    }
}
