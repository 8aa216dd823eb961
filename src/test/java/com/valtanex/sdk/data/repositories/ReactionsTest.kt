/*
 * Sends a reaction through the stream-scoped ReactionsRepository against ValtanexBackendServer,
 * then reads the server's count. The viewer is signed in anonymously first. The stream scope is
 * created from a StreamSummary, and the repository is then fetched by that summary's stream id.
 */
package com.valtanex.sdk.data.repositories

import com.valtanex.sdk.BuffSdk
import com.valtanex.sdk.SdkBackendRule
import com.valtanex.sdk.common.extensions.getOrCreateStreamScope
import com.valtanex.sdk.common.extensions.getStreamInstance
import com.valtanex.sdk.data.repositories.reactions.ReactionsRepository
import com.valtanex.sdk.di.BuffKoinComponent
import com.valtanex.sdk.models.stream.StreamSummary
import emoji.Reaction
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A reaction sent on a live stream by a signed-in viewer, as the overlay's reaction bar sends it. */
@RunWith(RobolectricTestRunner::class)
class ReactionsTest {

    @get:Rule
    val sdk = SdkBackendRule()

    @Test
    fun aReactionOfTheStreamIsAcceptedByTheServer() {
        BuffSdk.signInUserAnonymously()
        val component = object : BuffKoinComponent {}
        component.getOrCreateStreamScope(StreamSummary(0, null, null, null, 0, null, "rtl-live-1", "RTL Live: Matchday", null, listOf("game-live-1")))

        runBlocking { component.getStreamInstance<ReactionsRepository>("rtl-live-1").sendReaction(Reaction("clap", null)) }

        // One clap counted for the stream shows that the request reached the server.
        assertEquals(1, sdk.backend.reactions("rtl-live-1", "clap"))
    }
}
