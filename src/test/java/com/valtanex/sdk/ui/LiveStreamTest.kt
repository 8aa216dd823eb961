/*
 * Checks that a live stream's card arrives over the SDK's socket client, shows in the overlay and
 * sends its answer to the ValtanexBackendServer. The test starts the stream on a BuffView, polls
 * until either an error or the ComposeDecorView appears, then waits for the card's question. It
 * clicks an answer and advances the looper in one-second steps until the server has recorded the
 * vote. waitFor runs the main looper forward while real time passes so socket and HTTP threads can
 * deliver.
 */
package com.valtanex.sdk.ui

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.valtanex.sdk.models.stream.StreamResultListener
import com.valtanex.sdk.models.stream.StreamSummary
import com.valtanex.sdk.ui.compose.decor.ComposeDecorView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import valtanexbackend.ValtanexBackendServer
import java.io.File
import java.time.Duration

/**
 * A live stream on a BuffView of the app: its cards come through the SDK's socket client from the
 * backend stand-in's socket, which opens the shipped live voteable 2 s after the subscription.
 */
@RunWith(RobolectricTestRunner::class)
class LiveStreamTest {

    @get:Rule
    val composeRule = createEmptyComposeRule()

    private lateinit var backend: ValtanexBackendServer

    @Before
    fun setUp() {
        backend = ValtanexBackendServer.start(File(ValtanexBackendServer.DEFAULT_DATA), ValtanexBackendServer.DEFAULT_PORT)
    }

    @After
    fun tearDown() = backend.stop()

    /** Runs the main looper (where the SDK answers) until the condition holds. */
    private fun waitFor(condition: () -> Boolean) {
        // A fixed 30 s real-time limit, longer than BuffViewTest's default, because the card comes
        // only after the subscription plus the socket's own delay.
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "condition not met in time" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(5)
        }
    }

    @Test
    fun voteableOpenedOnTheSocketShowsAsACardAndIsAnswered() {
        lateinit var buffView: BuffView
        ActivityScenario.launch(ComponentActivity::class.java).onActivity { activity ->
            buffView = BuffView(activity)
            activity.setContentView(buffView)
        }
        var error: Throwable? = null
        buffView.startStream("rtl-live-1", null, object : StreamResultListener {
            override fun onSuccess(data: StreamSummary) = Unit
            override fun onError(t: Throwable?) {
                // A null throwable becomes a plain Exception so the wait below still ends on a
                // failure.
                error = t ?: Exception()
            }
        })

        // Ends on either outcome, so a failed start stops the wait at once instead of running out
        // the 30 s, and the next line reports it.
        waitFor { error != null || (0 until buffView.childCount).any { buffView.getChildAt(it) is ComposeDecorView } }
        assertEquals(null, error)
        composeRule.waitForIdle()

        // The question text appears only once the socket has delivered and opened the voteable.
        waitFor { composeRule.onAllNodesWithText("Will there be a penalty?").fetchSemanticsNodes().isNotEmpty() }
        composeRule.onNodeWithText("No").performClick()

        // The answer goes out by the card's timers.
        waitFor {
            // One second of shadow time per round lets the card's delayed send fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            backend.votes("game-live-1", "vq-live-1").isNotEmpty()
        }
        // Exactly one vote, carrying the ID of the tapped answer.
        assertEquals("c2", backend.votes("game-live-1", "vq-live-1").single().get("answerId").asString)
    }
}
