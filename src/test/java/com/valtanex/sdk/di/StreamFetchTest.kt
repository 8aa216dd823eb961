/*
 * Fetches a stream summary through the SDK's stream provider and its config through the
 * stream-scoped ConfigRepository, with SdkServerRule answering the routes. fetch turns the
 * listener callbacks into a pair of summary or error and polls until one arrives. The summary then
 * seeds the stream scope from which the config repository is taken.
 */
package com.valtanex.sdk.di

import com.valtanex.sdk.KoinSDKComponent
import com.valtanex.sdk.SdkServerRule
import com.valtanex.sdk.common.extensions.getOrCreateStreamScope
import com.valtanex.sdk.common.extensions.getStreamInstance
import com.valtanex.sdk.data.repositories.config.ConfigRepository
import com.valtanex.sdk.models.stream.StreamResultListener
import com.valtanex.sdk.models.stream.StreamSummary
import com.valtanex.sdk.waitFor
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException

/** A stream and its config, fetched as BuffView does through the graph that BuffSdk builds. */
@RunWith(RobolectricTestRunner::class)
class StreamFetchTest {

    @get:Rule
    val sdk = SdkServerRule()

    private val component = object : BuffKoinComponent {}

    private fun fetch(streamId: String): Pair<StreamSummary?, Throwable?> {
        // Stays null until a callback runs, which is what waitFor polls for; each callback sets
        // only one side of the pair.
        var result: Pair<StreamSummary?, Throwable?>? = null
        KoinSDKComponent.getComponent().streamProvider.getStream(streamId, object : StreamResultListener {
            override fun onSuccess(data: StreamSummary) {
                result = data to null
            }

            override fun onError(t: Throwable?) {
                result = null to t
            }
        })
        waitFor { result != null }
        return result!!
    }

    @Test
    fun `a stream and its config come from the server`() {
        sdk.on(
            "GET /streams/s-42",
            """{"stream":{"id":"s-42","title":"Cup final","createdAt":"2024-05-01T18:00:00.000Z",
               "liveAt":"2024-05-01T19:00:00.000Z","gameIds":["g-7"],"streamSources":{"web":[{"sourceId":"src-1"}]}}}"""
        )
        sdk.on(
            "GET /stream-config/s-42",
            """{"streamId":"s-42","config":{"resolveVotableAfter":3,"useLiveVoting":true},
               "positionConfig":[{"platform":"ANDROID","draggableLeaderboard":true}]}"""
        )

        val (summary, error) = fetch("s-42")
        assertNull(error)
        assertEquals("Cup final", summary!!.title)
        assertEquals(listOf("g-7"), summary.gameIds)
        // streamSourceId is expected to come from the first web entry under streamSources.
        assertEquals("src-1", summary.streamSourceId)
        // liveAt is held as the epoch milliseconds of the ISO time in the JSON.
        assertEquals(DateTime.parse("2024-05-01T19:00:00.000Z").millis, summary.liveAt)

        component.getOrCreateStreamScope(summary)
        val config = runBlocking { component.getStreamInstance<ConfigRepository>("s-42").getStreamConfig() }.getOrNull()!!
        // The config request must carry exactly this Accept value.
        assertEquals("version=2.0.0", sdk.requests("GET /stream-config/s-42").single().getHeader("Accept"))
        assertEquals(3, config.config.resolveVotableAfter)
        assertTrue(config.config.useLiveVoting == true)
        // positionConfig in the JSON is read into positionConfigList.
        assertEquals("ANDROID", config.positionConfigList.single().platform)
    }

    @Test
    fun `a stream the server does not know is reported as an error`() {
        // No route is registered for this id, so the rule answers 404.
        val (summary, error) = fetch("missing")

        assertNull(summary)
        // The 404 reaches onError as Retrofit's HttpException, which carries the status code.
        assertEquals(404, (error as HttpException).code())
    }
}
