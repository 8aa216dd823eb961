/*
 * Drives the radio through ActivityMain and checks the result on the session player of
 * LivestreamPlayerService. A MockWebServer on port 8480 serves the startup config and the
 * livestream list. It also serves the classic channel's on-air info, the two HLS playlists and a
 * single audio segment, and answers 404 to everything else. The server starts first, then the
 * network, WorkManager and service are prepared, and ActivityMain is built last so it sees them
 * all. run advances the paused main looper in simulated time while giving the player's threads
 * real time.
 */
package lu.elletec.newmedia.rtl.livestreamPlayer

import android.net.Uri
import android.os.Looper
import androidx.appcompat.view.menu.MenuBuilder
import androidx.media3.common.Player
import java.time.Duration
import lu.elletec.newmedia.cinqminutes.R
import lu.elletec.newmedia.rtl.AppTestHost
import lu.elletec.newmedia.rtl.analytics.GoogleAnalyticsWorker
import lu.elletec.newmedia.rtl.ui.main.ActivityMain
import lu.elletec.newmedia.rtl.ui.videoplayer.ActivityVideoPlayer
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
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

/**
 * The radio: ActivityMain's radio menu and routes driving LivestreamPlayerService through its
 * media session, with the content API and the streams served on the content API's port.
 */
@RunWith(RobolectricTestRunner::class)
class LivestreamPlayerServiceTest {

    private val server = MockWebServer()
    private lateinit var service: LivestreamPlayerService
    private lateinit var main: ActivityMain

    /** The streams' one HLS segment: about a minute of MPEG audio frames (128 kbit/s, 44.1 kHz). */
    private fun stream() = Buffer().apply {
        // Each of the 2000 repetitions writes a 4-byte header and 413 zero bytes, 417 bytes per
        // frame and 834,000 bytes in all.
        repeat(2000) { write(byteArrayOf(0xFF.toByte(), 0xFB.toByte(), 0x90.toByte(), 0x00)); write(ByteArray(413)) }
    }

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            // request.path includes any query string, so a request with a query falls through to
            // the 404 branch.
            override fun dispatch(request: RecordedRequest) = when (request.path) {
                "/startup" -> MockResponse().setBody(
                    """{"config": [{"param": "startup_controller", "value": "cinqminutes://home"},
                                   {"param": "radio_livestream_fallback_channel", "value": "main"},
                                   {"param": "radio_livestream_fallback_content_id", "value": "urn:radio:main"},
                                   {"param": "radio_livestream_fallback_url", "value": "http://localhost:8480/main.m3u8"}],
                        "menu": []}"""
                )
                "/radio/livestreams" -> MockResponse().setBody(
                    """[{"channel": "main", "content_id": "urn:radio:main", "url": "http://localhost:8480/main.m3u8", "name": "Radio Cinq"},
                        {"channel": "classic", "content_id": "urn:radio:classic", "url": "http://localhost:8480/classic.m3u8", "name": "Cinq Classic", "language": "fr"}]"""
                )
                "/radio/classic/on-air" -> MockResponse().setBody(
                    """{"program": {"title": "Evening concert", "image": "http://localhost:8480/program.png"},
                        "show": {"title": "Live from the hall", "image": "http://localhost:8480/show.png"},
                        "song": {"artist": "Piano Duo", "title": "Nocturne"}}"""
                )
                "/main.m3u8", "/classic.m3u8" -> MockResponse().setBody("#EXTM3U\n#EXT-X-TARGETDURATION:60\n#EXTINF:52.2,\naudio.mp3\n#EXT-X-ENDLIST\n")
                "/audio.mp3" -> MockResponse().setBody(stream())
                else -> MockResponse().setResponseCode(404)
            }
        }
        // The port is fixed because the response bodies name it; if the port is busy, start
        // throws.
        server.start(8480)
        AppTestHost.goOnline()
        AppTestHost.freshWorkManager()
        service = AppTestHost.bindRadioService()
        // ActivityMain is built after the service is bound, so its MediaController finds the
        // binder.
        main = Robolectric.buildActivity(ActivityMain::class.java).setup().get()
        AppTestHost.settle()
    }

    @After
    fun tearDown() = server.shutdown()

    /** Lets the player, the session and the on-air polling run for [seconds] of the device's clock. */
    private fun run(seconds: Int) = repeat(seconds * 5) {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    }

    /**
     * single fails if the service holds no session or more than one.
     */
    private val sessionPlayer: Player get() = service.sessions.single().player

    @Test
    fun livestreamChosenInTheRadioMenuPlaysInTheServiceWithItsOnAirTitle() {
        val radioMenu = shadowOf(main).optionsMenu.findItem(R.id.menu_item_radio).subMenu!!
        val items = (0 until radioMenu.size()).map { radioMenu.getItem(it) }
        // The menu titles are the names from /radio/livestreams, in list order.
        assertEquals(listOf("Radio Cinq", "Cinq Classic"), items.map { it.title })

        (radioMenu as MenuBuilder).performItemAction(items[1], 0)
        run(10)

        // The media id is the stream's content_id and the item URI is its url.
        assertEquals("urn:radio:classic", sessionPlayer.currentMediaItem!!.mediaId)
        assertEquals(Uri.parse("http://localhost:8480/classic.m3u8"), sessionPlayer.currentMediaItem!!.localConfiguration!!.uri)
        assertTrue(sessionPlayer.isPlaying)
        // The title joins the show and program titles with " - ", the artist joins the song's
        // artist and title, and the artwork is the show's image, not the program's.
        assertEquals("Live from the hall - Evening concert", sessionPlayer.mediaMetadata.title)
        assertEquals("Piano Duo - Nocturne", sessionPlayer.mediaMetadata.artist)
        assertEquals(Uri.parse("http://localhost:8480/show.png"), sessionPlayer.mediaMetadata.artworkUri)
        // The start of the stream is reported with the stream's parameters.
        val start = AppTestHost.workSpecs(GoogleAnalyticsWorker::class.java).map { it.input }
            .single { it.getString("GoogleAnalyticsWorker.input_data_event") == "rtl_player_start" }
        assertEquals("urn:radio:classic", start.getString("rtl_content_id"))
        assertEquals("audio", start.getString("rtl_mm_type"))
    }

    @Test
    fun toggleRoutesPlayAndStopTheFallbackStreamAndTheVideoPlayerStopsTheRadio() {
        // The /on route plays the fallback channel from the startup config.
        main.routeUri(Uri.parse("cinqminutes://toggle-radio/on"))
        run(2)
        assertEquals("urn:radio:main", sessionPlayer.currentMediaItem!!.mediaId)
        assertTrue(sessionPlayer.isPlaying)

        main.routeUri(Uri.parse("cinqminutes://toggle-radio/off"))
        run(1)
        // Off clears the media item entirely instead of only pausing it.
        assertNull(sessionPlayer.currentMediaItem)

        // Without on or off the route toggles: this first call starts playback from stopped, and
        // the second call stops it.
        main.routeUri(Uri.parse("cinqminutes://toggle-radio"))
        run(2)
        assertTrue(sessionPlayer.isPlaying)
        main.routeUri(Uri.parse("cinqminutes://toggle-radio"))
        run(1)
        assertNull(sessionPlayer.currentMediaItem)

        main.routeUri(Uri.parse("cinqminutes://toggle-radio/on"))
        run(2)
        // The video player activity is only built, never kept; building it is enough to clear the
        // radio's media item.
        Robolectric.buildActivity(
            ActivityVideoPlayer::class.java,
            ActivityVideoPlayer.createIntent(main, "https://media.example/video.mp4", null)
        ).setup()
        run(1)
        assertNull(sessionPlayer.currentMediaItem)
    }
}
