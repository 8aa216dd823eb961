/*
 * Exercises voting and buff fetching through objects built by the SDK's Koin graph, with HTTP
 * answers given by SdkServerRule routes. Votes go through the BuffsRepository of a stream scope
 * and need the signed-in user's id. Buff fetches go through BuffService, which picks the request
 * path from the socket event type. The tests check both what the server received and what was
 * parsed.
 */
package com.valtanex.sdk.data.api.services

import com.google.gson.JsonParser
import com.valtanex.sdk.SdkServerRule
import com.valtanex.sdk.data.api.models.auth.AuthUserCredentials
import com.valtanex.sdk.data.api.models.buff.AnnouncementBuffResponse
import com.valtanex.sdk.data.api.models.buff.VoteableBuffResponse
import com.valtanex.sdk.data.api.models.socket.SocketEvent
import com.valtanex.sdk.data.api.models.voteable.VoteState
import com.valtanex.sdk.data.repositories.account.AccountRepository
import com.valtanex.sdk.data.repositories.auth.UserDataStore
import com.valtanex.sdk.data.repositories.buffs.BuffsRepository
import com.valtanex.sdk.di.StreamScope
import com.valtanex.sdk.models.buffs.BuffMetadata
import com.valtanex.sdk.models.buffs.BuffStatus
import com.valtanex.sdk.models.buffs.BuffType
import com.valtanex.sdk.waitFor
import kotlinx.coroutines.runBlocking
import org.joda.time.format.ISODateTimeFormat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner

/** Votes and buffs through the BuffService and stream-scoped BuffsRepository of BuffSdk's graph. */
@RunWith(RobolectricTestRunner::class)
class BuffServiceTest {

    @get:Rule
    val sdk = SdkServerRule()

    private val voteable = BuffMetadata("g-1", "v-2", BuffStatus.QUESTION, BuffType.QUIZ, 0, false)

    private fun buffsRepository(): BuffsRepository {
        // The scope id is s-1 under the stream-scope qualifier, and a second call in the same test
        // returns the same scope.
        val scope = sdk.koin.getOrCreateScope("s-1", named("STREAM_SCOPE"))
        // StreamScope is resolved first with its game and stream ids, so it is in place in the
        // scope before the repository is requested.
        scope.get<StreamScope> { parametersOf(StreamScope("g-1", "s-1")) }
        // The return type selects BuffsRepository, and the stream id is passed as its parameter.
        return scope.get { parametersOf("s-1") }
    }

    @Test
    fun `casting a vote posts the signed-in user's answer and returns the recorded vote`() {
        sdk.on(
            "POST /games/g-1/voteables/v-2/votes",
            """{"vote":{"gameId":"g-1","voteableId":"v-2","answerId":"a-3","voterId":"u-4",
               "state":"VOTE_STATE_COUNTED","participationPoints":10}}"""
        )
        runBlocking { sdk.koin.get<UserDataStore>().saveUserCredentials(AuthUserCredentials(expiresAt = null, uuid = "u-4", refreshToken = null)) }
        // Credentials are picked up in the background, so the test waits until AccountRepository
        // reports the saved uuid before voting.
        waitFor { sdk.koin.get<AccountRepository>().getUserId() == "u-4" }
        val shownAt = 1_714_590_005_000L

        // getOrThrow fails the test with the call's own error if the vote was not sent.
        val vote = runBlocking { buffsRepository().sendAnswer(voteable, "a-3", shownAt) }.getOrThrow().vote

        val body = JsonParser.parseString(sdk.requests("POST /games/g-1/voteables/v-2/votes").single().body.readUtf8()).asJsonObject
        assertEquals("a-3", body["answerId"].asString)
        assertEquals("u-4", body["voterId"].asString)
        // viewedAt is the shown time in milliseconds, printed as ISO 8601 by Joda's dateTime
        // formatter in the default time zone.
        assertEquals(ISODateTimeFormat.dateTime().print(shownAt), body["viewedAt"].asString)
        assertEquals(VoteState.COUNTED, vote.state)
        // The response's participationPoints are expected to arrive in bonusPoints.
        assertEquals(10, vote.bonusPoints)
    }

    @Test
    fun `with no signed-in user no vote is sent`() {
        // No credentials are saved in this test, so there is no voter id.
        val result = runBlocking { buffsRepository().sendAnswer(voteable, "a-3", 0) }

        assertTrue(result.isFailure)
        // Only POSTs are checked, because start-up GETs may still reach the server.
        assertTrue(sdk.requests.none { it.method == "POST" })
    }

    @Test
    fun `a socket event fetches the buff it names`() {
        sdk.on("GET /games/g-1/voteables/v-2", """{"voteable":{"voteableId":"v-2","gameId":"g-1"}}""")
        sdk.on("GET /games/g-1/announcements/n-5", """{"announcement":{"announcementId":"n-5","gameId":"g-1"}}""")
        val service = sdk.koin.get<BuffService>()

        // VOTEABLE_RESOLVE reads from the voteables path and ANNOUNCEMENT_OPEN from the
        // announcements path, each under the given game id.
        val voteable = runBlocking { service.getBuff("g-1", SocketEvent.VOTEABLE_RESOLVE, "v-2") }
        val announcement = runBlocking { service.getBuff("g-1", SocketEvent.ANNOUNCEMENT_OPEN, "n-5") }
        val other = runBlocking { service.getBuff("g-1", SocketEvent.GROUP_JOIN, "x") }

        assertTrue(voteable is VoteableBuffResponse)
        assertEquals("v-2", voteable!!.buffId)
        assertTrue(announcement is AnnouncementBuffResponse)
        assertEquals("n-5", announcement!!.buffId)
        // Events that name no buff make no request.
        assertNull(other)
        // Counting only paths under /games/ keeps start-up requests out of the total of two.
        assertEquals(2, sdk.requests.count { it.path!!.startsWith("/games/") })
    }
}
