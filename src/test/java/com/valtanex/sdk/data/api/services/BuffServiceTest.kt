package com.valtanex.sdk.data.api.services

import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.valtanex.sdk.common.mediator.createDeserializer
import com.valtanex.sdk.data.api.models.buff.AnnouncementBuffResponse
import com.valtanex.sdk.data.api.models.buff.VoteableBuffResponse
import com.valtanex.sdk.data.api.models.socket.SocketEvent
import com.valtanex.sdk.data.api.models.voteable.CastVoteRequest
import com.valtanex.sdk.data.api.models.voteable.VoteState
import com.valtanex.sdk.data.api.models.voteable.VoteStateAdapter
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class BuffServiceTest {

    private val server = MockWebServer().apply { start() }

    private val service: BuffService = Retrofit.Builder()
        .baseUrl(server.url("/"))
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(
            GsonConverterFactory.create(
                GsonBuilder().registerTypeAdapter(VoteState::class.java, VoteStateAdapter().createDeserializer()).create()
            )
        )
        .build()
        .create(BuffService::class.java)

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun `casting a vote posts the answer and returns the vote the server recorded`() {
        server.enqueue(
            MockResponse().setBody(
                """{"vote":{"gameId":"g-1","voteableId":"v-2","answerId":"a-3","voterId":"u-4",
                   "state":"VOTE_STATE_COUNTED","participationPoints":10}}"""
            )
        )

        val result = runBlocking {
            service.castVote("g-1", "v-2", CastVoteRequest("a-3", "u-4", "2024-05-01T19:00:05Z"))
        }

        val request = server.takeRequest()
        assertEquals("POST", request.method)
        assertEquals("/games/g-1/voteables/v-2/votes", request.path)
        val body = JsonParser.parseString(request.body.readUtf8()).asJsonObject
        assertEquals("a-3", body["answerId"].asString)
        assertEquals("u-4", body["voterId"].asString)
        assertEquals(VoteState.COUNTED, result.vote.state)
        assertEquals(10, result.vote.bonusPoints)
    }

    @Test
    fun `a socket event fetches the buff it names`() {
        server.enqueue(MockResponse().setBody("""{"voteable":{"voteableId":"v-2","gameId":"g-1"}}"""))
        server.enqueue(MockResponse().setBody("""{"announcement":{"announcementId":"n-5","gameId":"g-1"}}"""))

        val voteable = runBlocking { service.getBuff("g-1", SocketEvent.VOTEABLE_RESOLVE, "v-2") }
        val announcement = runBlocking { service.getBuff("g-1", SocketEvent.ANNOUNCEMENT_OPEN, "n-5") }
        val other = runBlocking { service.getBuff("g-1", SocketEvent.GROUP_JOIN, "x") }

        assertEquals("/games/g-1/voteables/v-2", server.takeRequest().path)
        assertEquals("/games/g-1/announcements/n-5", server.takeRequest().path)
        assertTrue(voteable is VoteableBuffResponse)
        assertEquals("v-2", voteable!!.buffId)
        assertTrue(announcement is AnnouncementBuffResponse)
        assertEquals("n-5", announcement!!.buffId)
        // Events that name no buff make no request.
        assertNull(other)
        assertEquals(2, server.requestCount)
    }
}
