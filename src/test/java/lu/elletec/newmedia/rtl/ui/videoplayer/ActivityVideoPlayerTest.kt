/*
 * Covers video playback from link to player. ActivityMain turns a media link into an intent for
 * ActivityVideoPlayer, and the player builds its source description from the content URL. One
 * MockWebServer answers the startup-config, DRM-token and TV-guide paths. The drmToken and tvGuide
 * fields are read at each request, so a test can reassign them to change later answers. openLink
 * runs both activities in turn and hands the intent that ActivityMain started to the player. Other
 * tests build the player directly to check its source rules, its DRM licence requests and the
 * engagement overlay.
 */
package lu.elletec.newmedia.rtl.ui.videoplayer

import android.content.Intent
import android.net.Uri
import com.google.gson.JsonParser
import com.valsafen.android.api.ValsaFenView
import com.valsafen.android.api.contentprotection.LicenseRequestCallback
import com.valsafen.android.api.contentprotection.Request
import com.valsafen.android.api.source.SourceDescription
import com.valsafen.android.api.source.addescription.ValsaFenAdDescription
import com.valsafen.android.api.source.drm.DRMConfiguration
import com.valsafen.android.internal.global.GlobalImpl
import com.valsafen.android.internal.util.gson.GsonHelper
import com.valtanex.sdk.ui.BuffView
import com.valtanex.sdk.ui.compose.decor.ComposeDecorView
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import lu.elletec.newmedia.cinqminutes.R
import lu.elletec.newmedia.rtl.AppTestHost
import lu.elletec.newmedia.rtl.ui.main.ActivityMain
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import valtanexbackend.ValtanexBackendServer

/**
 * The video player as the app opens it: a `media` link routed by ActivityMain, the source that
 * SourceDescriptionHelper gives the player, and the DRM integration that ApplicationMain registers,
 * with the content, DRM and TV-guide APIs served on their default port.
 */
@RunWith(RobolectricTestRunner::class)
class ActivityVideoPlayerTest {

    /**
     * One server per test instance, started in setUp and shut down in tearDown.
     */
    private val server = MockWebServer()
    /**
     * A var so a test can swap in a failing answer; the dispatcher reads the current value when
     * each request arrives.
     */
    private var drmToken = MockResponse().setBody("token-of-urn-rtl-video-7")
    /**
     * Defaults to 404, so tests that set no guide see the TV-guide call fail.
     */
    private var tvGuide = MockResponse().setResponseCode(404)

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = when {
                // The config gives the start link, the ad URL and the DRM licence URL, with an
                // empty menu.
                request.path == "/startup" -> MockResponse().setBody(
                    """{"config": [{"param": "startup_controller", "value": "cinqminutes://home"},
                                   {"param": "ad_video_url", "value": "https://ads.example/vast?site=cinq"},
                                   {"param": "drm_android_l_a_url", "value": "https://licence.example/widevine"}],
                        "menu": []}"""
                )
                request.path == "/drm/argus/urn:rtl:video:7" -> drmToken
                // Every request under this prefix gets the current tvGuide answer, whatever
                // follows in the path.
                request.path!!.startsWith("/grille/tele/1/") -> tvGuide
                else -> MockResponse().setResponseCode(404)
            }
        }
        // Started before goOnline, so the app's first requests find the server already listening.
        server.start(8480)
        AppTestHost.goOnline()
        AppTestHost.bindRadioService()
    }

    @After
    fun tearDown() = server.shutdown()

    /** Opens [link] in ActivityMain, then the activity it starts. */
    private fun openLink(link: String): Pair<Intent, ActivityVideoPlayer> {
        // ACTION_VIEW with the link as its data, the way a tapped link arrives.
        val main = Robolectric.buildActivity(ActivityMain::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            .setup().get()
        AppTestHost.settle()
        // ActivityMain does not play the video; it starts the player, and that intent is read back
        // from the shadow.
        val intent = shadowOf(main).nextStartedActivity
        val player = Robolectric.buildActivity(ActivityVideoPlayer::class.java, intent).setup().get()
        AppTestHost.settle()
        return intent to player
    }

    /**
     * Reads the source the player was given; null until one is set.
     */
    private val ActivityVideoPlayer.source: SourceDescription?
        get() = findViewById<ValsaFenView>(R.id.playerView).player.source

    @Test
    fun mediaLinkOpensThePlayerOnTheDecodedSource() {
        // An earlier start has stored the config's ad URL.
        Robolectric.buildActivity(ActivityMain::class.java).setup()
        // Lets that earlier start's startup request finish and store the config before the link is
        // opened.
        AppTestHost.settle()
        val (intent, player) = openLink(
            "cinqminutes://media/https://media.example/videos/week-42.mp4?rtl_content_id=urn:rtl:video:42&partner=app&vast=JmN1c3Q9dmlkZW9z"
        )

        assertEquals(ActivityVideoPlayer::class.java.name, intent.component!!.className)
        // The content URL keeps rtl_content_id, percent-encoded, and vast, but drops partner.
        assertEquals(
            "https://media.example/videos/week-42.mp4?rtl_content_id=urn%3Artl%3Avideo%3A42&vast=JmN1c3Q9dmlkZW9z",
            intent.getStringExtra(ActivityVideoPlayer.ARG_CONTENT_URL)
        )
        // The ad URL is the config's ad_video_url with a part taken from the link's vast parameter
        // appended.
        assertEquals("https://ads.example/vast?site=cinq&cust=videos", intent.getStringExtra(ActivityVideoPlayer.ARG_AD_URL))
        // The player is handed the content URL without its query.
        assertEquals(listOf("https://media.example/videos/week-42.mp4"), player.source!!.sources.map { it.src })
        // The consent service gives the ad vendor no consent here, so no pre-roll is added.
        assertNull(player.source!!.ads)
    }

    @Test
    fun drmLicenceRequestCarriesTheTokenOfTheDrmEndpointAndAFailedTokenGivesTheDrmError() {
        val (_, player) = openLink("cinqminutes://media/https://media.example/videos/tele.mpd?drm=urn:rtl:video:7")

        // The DRM configuration as the player page receives it, and the integration the page asks for.
        val pageSource = JsonParser.parseString(GsonHelper.toJson(player.source)).asJsonObject
        val drm = GsonHelper.fromJson(
            pageSource.getAsJsonArray("sources")[0].asJsonObject.get("drm").toString(), DRMConfiguration::class.java
        )
        assertEquals("https://licence.example/widevine", drm.widevine!!.licenseAcquisitionURL)
        // The integration is chosen by the configuration's custom integration id, and single
        // requires exactly one registered init to match.
        val integration = GlobalImpl.getSharedInstance(player).contentProtectionIntegrationInitProvider
            .contentProtectionIntegrationInits.single { it.integrationId == drm.customIntegrationId }
            .buildContentProtectionIntegration(drm)

        // Callbacks may arrive on another thread; the queue hands them to the test, which waits up
        // to 10 seconds for each one.
        val answers = LinkedBlockingQueue<Any>()
        val callback = object : LicenseRequestCallback {
            override fun request(request: Request) = answers.put(request)
            override fun respond(license: ByteArray) = answers.put(license)
            override fun error(error: Throwable) = answers.put(error)
        }
        // Any small body will do, since only the outgoing URL and header are checked.
        integration.onLicenseRequest(Request(drm.widevine!!.licenseAcquisitionURL).apply { body = byteArrayOf(8, 1) }, callback)
        val sent = answers.poll(10, TimeUnit.SECONDS) as Request
        assertEquals("https://licence.example/widevine", sent.url)
        // The Authorization header carries the body that the DRM endpoint served for this content
        // id.
        assertEquals("token-of-urn-rtl-video-7", sent.headers["Authorization"])

        // Later token requests now fail with 403, which shows the token is fetched again for each
        // licence request.
        drmToken = MockResponse().setResponseCode(403)
        integration.onLicenseRequest(Request(drm.widevine!!.licenseAcquisitionURL).apply { body = byteArrayOf(8, 1) }, callback)
        val error = answers.poll(10, TimeUnit.SECONDS) as Throwable
        // A failed token fetch reaches the callback as an error whose message is the app's DRM
        // error string.
        assertEquals(player.getString(R.string.toast_drm_error), error.message)
    }

    @Test
    fun missingContentUrlShowsTheErrorAndCloses() {
        // With no extras there is no content URL.
        val player = Robolectric.buildActivity(ActivityVideoPlayer::class.java).setup().get()

        assertEquals(player.getString(R.string.toast_general_error), ShadowToast.getTextOfLatestToast())
        assertTrue(player.isFinishing)
    }

    @Test
    fun sourceRules() {
        // A DRM source cannot be built before the config has given the licence URL.
        val unlicensed = Robolectric.buildActivity(
            ActivityVideoPlayer::class.java,
            ActivityVideoPlayer.createIntent(AppTestHost.app, "https://media.example/tele.mpd?drm=urn:rtl:video:7", null)
        ).setup().get()
        AppTestHost.settle()
        // The DRM source fails because the config with the licence URL was never loaded in this
        // test.
        assertEquals(unlicensed.getString(R.string.toast_general_error), ShadowToast.getTextOfLatestToast())
        assertTrue(unlicensed.isFinishing)

        // The pre-roll is added only with the ad vendor's consent and an ad URL; the query never
        // reaches the player.
        val uri = Uri.parse("https://media.example/v.mp4?rtl_content_id=urn:rtl:video:9")
        // Calls buildSourceDescription directly, with the consent flag and the ad URL, bypassing
        // the intent.
        val consented = unlicensed.buildSourceDescription(uri, true, "https://ads.example/vast?site=cinq")
        assertEquals("https://media.example/v.mp4", consented.sources.single().src)
        // The ad description's sources is the ad URL unchanged.
        assertEquals("https://ads.example/vast?site=cinq", (consented.ads!!.single() as ValsaFenAdDescription).sources)
        assertNull(unlicensed.buildSourceDescription(uri, false, "https://ads.example/vast?site=cinq").ads)
        // A blank ad URL counts as missing, just like missing consent.
        assertNull(unlicensed.buildSourceDescription(uri, true, " ").ads)
    }

    @Test
    fun liveChannelGivesItsProgramOnAirToAnalyticsAndPlaysWithoutATvGuide() {
        // Guide timestamps are in seconds: the first item started 600 seconds ago and the second
        // starts in 3000.
        val now = System.currentTimeMillis() / 1000
        tvGuide = MockResponse().setBody(
            """{"items": [{"id": "news", "timestamp": ${now - 600}, "analytics": {"rtl_mm_program": "News at noon"}},
                          {"id": "film", "timestamp": ${now + 3000}, "analytics": {"rtl_mm_program": "Film"}}]}"""
        )
        // tv_program=true asks for the guide, and rtl_content_id names the live channel.
        val link = "cinqminutes://media/https://media.example/videos/tele.m3u8?tv_program=true&rtl_content_id=urn:rtl:livestream:rtl"
        val (_, live) = openLink(link)
        // The item that has already started is chosen over the later one.
        assertEquals("News at noon", live.getAnalyticsParameters()["rtl_mm_program"])
        assertEquals("urn:rtl:livestream:rtl", live.getAnalyticsParameters()["rtl_content_id"])

        // A failing guide must not stop playback; only the program parameter is left out.
        tvGuide = MockResponse().setResponseCode(500)
        val (_, withoutGuide) = openLink(link)
        assertEquals(listOf("https://media.example/videos/tele.m3u8"), withoutGuide.source!!.sources.map { it.src })
        assertNull(withoutGuide.getAnalyticsParameters()["rtl_mm_program"])
    }

    @Test
    fun buffStreamOfTheContentLinkShowsTheEngagementOverlay() {
        // The overlay backend runs only for this test and is stopped in finally, even when an
        // assertion fails.
        val backend = ValtanexBackendServer.start(File(ValtanexBackendServer.DEFAULT_DATA), ValtanexBackendServer.DEFAULT_PORT)
        try {
            val (_, player) = openLink("cinqminutes://media/https://media.example/videos/match.mp4?buff_stream_id=rtl-live-1")
            val buffView = player.findViewById<BuffView>(R.id.buffView)
            // Polls for up to 20 seconds, settling between checks, until a ComposeDecorView child
            // appears inside the BuffView.
            val end = System.currentTimeMillis() + 20_000
            while ((0 until buffView.childCount).none { buffView.getChildAt(it) is ComposeDecorView }) {
                assertTrue("no overlay in time", System.currentTimeMillis() < end)
                AppTestHost.settle(1)
            }
        } finally {
            backend.stop()
        }
    }
}
