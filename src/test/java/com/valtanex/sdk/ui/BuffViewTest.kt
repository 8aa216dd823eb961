package com.valtanex.sdk.ui

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.assertIsDisplayed
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.valtanex.sdk.KoinSDKComponent
import com.valtanex.sdk.R
import com.valtanex.sdk.models.BuffError
import com.valtanex.sdk.models.stream.StreamResultListener
import com.valtanex.sdk.models.stream.StreamSummary
import com.valtanex.sdk.ui.compose.decor.ComposeDecorView
import com.valtanex.sdk.ui.secondscreen.SecondScreenActivity
import io.github.centrifugal.centrifuge.Client
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import valtanexbackend.ValtanexBackendServer
import java.io.File
import java.time.Duration
import java.time.Instant

/**
 * The overlay on a BuffView of the app (whose ApplicationMain has started the SDK), against the
 * backend stand-in on this machine.
 */
@RunWith(RobolectricTestRunner::class)
class BuffViewTest {

    @get:Rule
    val composeRule = createEmptyComposeRule()

    private lateinit var backend: ValtanexBackendServer

    @Before
    fun setUp() {
        // The SDK's base-URL settings point at this port (see the pom's surefire settings).
        backend = ValtanexBackendServer.start(File(ValtanexBackendServer.DEFAULT_DATA), ValtanexBackendServer.DEFAULT_PORT)
    }

    @After
    fun tearDown() = backend.stop()

    private class Listener : StreamResultListener {
        var stream: StreamSummary? = null
        var error: Throwable? = null
        override fun onSuccess(data: StreamSummary) {
            stream = data
        }

        override fun onError(t: Throwable?) {
            error = t ?: Exception()
        }
    }

    /** A BuffView in an activity's layout, as in the video player. */
    private fun buffViewInActivity(): BuffView {
        lateinit var buffView: BuffView
        ActivityScenario.launch(ComponentActivity::class.java).onActivity { activity ->
            buffView = BuffView(activity)
            activity.setContentView(buffView)
        }
        return buffView
    }

    /** Runs the main looper (where the SDK answers) until the condition holds. */
    private fun waitFor(seconds: Long = 20, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "condition not met in time" }
            // Frames and timers of the overlay run as the clock moves on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(5)
        }
    }

    private fun BuffView.decor() = (0 until childCount).map { getChildAt(it) }.filterIsInstance<ComposeDecorView>().firstOrNull()

    @Test
    fun externalIdThatNoStreamHasIsReportedAsNotFound() {
        val buffView = buffViewInActivity()
        val listener = Listener()

        buffView.startStream(null, "no-such-video", listener)

        waitFor { listener.stream != null || listener.error != null }
        assertEquals(BuffError.StreamNotFound, listener.error)
        assertEquals(null, buffView.decor())
    }

    @Test
    fun anUpdatedStreamAndAStartAfterItAreEachAnswered() {
        val buffView = buffViewInActivity()
        val update = Listener()
        buffView.updateStream(null, "no-such-video", update)
        waitFor { update.error != null }

        val start = Listener()
        buffView.startStream("rtl-replay-1", null, start)
        // The overlay is up once the stream's setup has run to its end.
        waitFor { start.stream != null && buffView.decor() != null }
        composeRule.waitForIdle()
        assertEquals(BuffError.StreamNotFound, update.error)
    }

    @Test
    fun vodVoteableShownAtItsTimeIsAnsweredWithAVote() {
        val buffView = buffViewInActivity()
        val listener = Listener()
        buffView.startStream("rtl-replay-1", null, listener)
        waitFor { buffView.decor() != null }
        composeRule.waitForIdle()

        // The quiz opens 10 s into the replay (its VOD listing may still be on its way).
        waitFor {
            buffView.setVideoProgress(10_000)
            composeRule.onAllNodesWithText("Who will score first?").fetchSemanticsNodes().isNotEmpty()
        }
        composeRule.onNodeWithText("Home team").performClick()

        // The answer goes out by the card's timers.
        waitFor {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            backend.votes("game-replay-1", "vq-final-1").isNotEmpty()
        }
        val vote = backend.votes("game-replay-1", "vq-final-1").single()
        assertEquals("a1", vote.get("answerId").asString)
    }

    @Test
    fun vodAnnouncementShowsItsTitleAndTextAtItsTime() {
        val buffView = buffViewInActivity()
        buffView.startStream("rtl-replay-1", null, Listener())
        waitFor { buffView.decor() != null }

        // The announcement opens 90 s into the replay.
        waitFor {
            buffView.setVideoProgress(90_000)
            composeRule.onAllNodesWithText("Half time: stay with us!").fetchSemanticsNodes().isNotEmpty()
        }
        composeRule.onNodeWithText("Half time").assertIsDisplayed()
    }

    @Test
    fun buffsSitOnTheSideThatTheLayoutAttributesGive() {
        lateinit var buffView: BuffView
        ActivityScenario.launch(ComponentActivity::class.java).onActivity { activity ->
            val attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.buffsHorizontalAlignment, "right")
                .addAttribute(R.attr.buffsVerticalAlignment, "top")
                .build()
            buffView = BuffView(activity, attrs)
            activity.setContentView(buffView)
        }
        buffView.startStream("rtl-replay-1", null, Listener())
        waitFor { buffView.decor() != null }

        waitFor {
            buffView.setVideoProgress(90_000)
            composeRule.onAllNodesWithText("Half time: stay with us!").fetchSemanticsNodes().isNotEmpty()
        }
        // The card stands against the right edge (a visible share button keeps it at the bottom).
        val card = composeRule.onNodeWithText("Half time").fetchSemanticsNode().parent!!.boundsInWindow
        assertEquals(buffView.width.toFloat(), card.right)
        assertTrue("$card", card.left > 0f)
    }

    /** A tap as the window hands it down the views, on the text [text] (not on a button beside it). */
    private fun BuffView.tapOn(text: String) {
        val centre = composeRule.onNodeWithText(text, useUnmergedTree = true).fetchSemanticsNode().boundsInWindow.center
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            rootView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50L * action, action, centre.x, centre.y, 0))
        }
    }

    @Test
    fun tappingThePointsDeckOpensTheTopContainerAndBackOrASecondTapClosesIt() {
        val buffView = buffViewInActivity()
        buffView.startStream("rtl-live-1", null, Listener())
        waitFor { buffView.decor() != null }
        waitFor { composeRule.onAllNodesWithText("pts", substring = true).fetchSemanticsNodes().isNotEmpty() }
        val tabsShown = { composeRule.onAllNodesWithText("Settings").fetchSemanticsNodes().isNotEmpty() }
        assertFalse(tabsShown())

        buffView.tapOn(" pts")
        waitFor { tabsShown() }
        composeRule.onNodeWithText("Settings").assertIsDisplayed()
        (buffView.context as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        waitFor { !tabsShown() }

        buffView.tapOn(" pts")
        waitFor { tabsShown() }
        buffView.tapOn(" pts")
        waitFor { !tabsShown() }
    }

    @Test
    fun winnerAnnouncementShowsTheStreamWinnerCardWithTheLeaderOfTheStandings() {
        val buffView = buffViewInActivity()
        buffView.startStream("rtl-live-1", null, Listener())
        waitFor { buffView.decor() != null }

        // The broadcaster announces the winners of the stream's game on the stream's winners
        // channel (sent again until it lands, as the socket may be reconnecting).
        val announcement = """{"id":"w-1","name":"games:game.announce-winners","event_at":"${Instant.now()}",
            "body":{"gameId":"game-live-1","leaderboardId":"lb-live-1"}}""".toByteArray()
        val socket = KoinSDKComponent.getComponent().get<Client>()
        var sentAt = 0L
        waitFor(40) {
            if (System.currentTimeMillis() - sentAt > 5_000) {
                sentAt = System.currentTimeMillis()
                socket.publish("broadcaster.rtllux.streams.rtl-live-1.announce-winners", announcement, null)
            }
            composeRule.onAllNodesWithText("Matchday").fetchSemanticsNodes().isNotEmpty()
        }
        // The leader of the stand-in's standings for that leaderboard.
        waitFor { composeRule.onAllNodesWithText("Ben").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun qrContentStartsTheSecondScreenForItsStream() {
        val qrContent = "https://play.example/join?streamID=rtl-live-1&clientName=rtllux"
        val intent = SecondScreenActivity.createIntent(ApplicationProvider.getApplicationContext(), qrContent)
        lateinit var buffView: BuffView
        ActivityScenario.launch<SecondScreenActivity>(intent).onActivity { buffView = it.binding.buffView }

        waitFor { buffView.decor() != null }
        // The second screen's own toolbar, with the QR code that brings in further devices.
        waitFor {
            composeRule.onAllNodesWithContentDescription("QR code").fetchSemanticsNodes().isNotEmpty()
        }
        assertTrue(buffView.decor()!!.isAttachedToWindow)
    }
}
