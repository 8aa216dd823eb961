/*
 * Checks the string enum deserializers that VoteState and Layout provide, registered with Gson. An
 * enum is written as its service string and read back. Strings are matched regardless of case, and
 * an unknown string becomes a fallback value rather than an error.
 */
package com.valtanex.sdk.common.mediator

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.valtanex.sdk.data.api.models.voteable.Layout
import com.valtanex.sdk.data.api.models.voteable.LayoutAdapter
import com.valtanex.sdk.data.api.models.voteable.VoteResponse
import com.valtanex.sdk.data.api.models.voteable.VoteState
import com.valtanex.sdk.data.api.models.voteable.VoteStateAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SerializableStringEnumTest {

    // Registered the way the SDK's Gson definition registers its enum adapters.
    private val gson: Gson = GsonBuilder()
        .registerTypeAdapter(VoteState::class.java, VoteStateAdapter().createDeserializer())
        .registerTypeAdapter(Layout::class.java, LayoutAdapter().createDeserializer())
        .create()

    @Test
    fun `an enum value survives a Gson round trip under its service string`() {
        val vote = VoteResponse("game-1", "voteable-1", "answer-2", "voter-3", VoteState.REJECTED, 5)

        val json = gson.toJson(vote)

        assertTrue(json, json.contains("\"VOTE_STATE_REJECTED\""))
        // The round trip passes only if every field, state included, reads back equal under
        // VoteResponse's equals.
        assertEquals(vote, gson.fromJson(json, VoteResponse::class.java))
    }

    @Test
    fun `service strings are matched ignoring case and unknown ones fall back`() {
        assertEquals(Layout.VERTICAL, gson.fromJson("\"voteable_layout_vertical\"", Layout::class.java))
        // SOMETHING_NEW matches no Layout and falls back to HORIZONTAL; VOTE_STATE_LOST is
        // likewise unknown to VoteState and gives UNSPECIFIED.
        assertEquals(Layout.HORIZONTAL, gson.fromJson("\"SOMETHING_NEW\"", Layout::class.java))
        assertEquals(VoteState.UNSPECIFIED, gson.fromJson("\"VOTE_STATE_LOST\"", VoteState::class.java))
    }
}
