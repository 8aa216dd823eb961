/*
 * Sends one message through the GroupChat composable and checks that it is listed exactly once.
 * The test signs in anonymously and creates the stream's Koin scope from a StreamSummary. It then
 * fetches that scope's GroupViewModel and starts it listening to the channel before any UI exists.
 * Only then does it set the content, type the message, tap Send and count the matching nodes. The
 * scope has to exist before the view model can be looked up in it.
 */
package com.valtanex.sdk.ui.compose.topContainer.friends

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.valtanex.sdk.BuffSdk
import com.valtanex.sdk.SdkBackendRule
import com.valtanex.sdk.common.extensions.getOrCreateStreamScope
import com.valtanex.sdk.common.extensions.streamScopeParameters
import com.valtanex.sdk.di.BuffKoinComponent
import com.valtanex.sdk.models.stream.StreamSummary
import com.valtanex.sdk.ui.compose.ThemeWrapper
import com.valtanex.sdk.ui.group.GroupViewModel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A group's chat as the top container shows it, on the stream's GroupViewModel, against the stand-ins. */
@RunWith(RobolectricTestRunner::class)
class GroupChatTest {

    @get:Rule
    val compose = createComposeRule()

    @get:Rule
    val sdk = SdkBackendRule()

    @Test
    fun aSentMessageIsListedOnceInTheSendersChat() {
        BuffSdk.signInUserAnonymously()
        val component = object : BuffKoinComponent {}
        // The scope is named by the summary's id argument, and the same string is used by the
        // scope lookup, the view model parameters and GroupChat below; if they differ, a different
        // or missing scope is looked up.
        component.getOrCreateStreamScope(StreamSummary(0, null, null, null, 0, null, "rtl-live-1", "RTL Live: Matchday", null, listOf("game-live-1")))
        // As when the viewer's group gets its channel: the model listens to the channel's live feed.
        component.getKoin().getScope("rtl-live-1").get<GroupViewModel>(parameters = streamScopeParameters("rtl-live-1"))
            .listenForMessages("chat-pals")
        compose.setContent {
            ThemeWrapper { GroupChat("rtl-live-1", "chat-pals", component, isExpanded = true, backPressed = {}) }
        }

        compose.onNode(hasSetTextAction()).performTextInput("Hello pals")
        compose.onNodeWithContentDescription("Send").performClick()

        // Nodes with a set-text action are excluded so the input field never counts as a listed
        // message; the wait gives up after 10 seconds of the first copy not appearing.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Hello pals") and !hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        // The extra half second and idle give a second copy time to be listed before counting, so
        // a late duplicate still fails the assertion.
        Thread.sleep(500)
        compose.waitForIdle()
        assertEquals(1, compose.onAllNodes(hasText("Hello pals") and !hasSetTextAction()).fetchSemanticsNodes().size)
    }
}
