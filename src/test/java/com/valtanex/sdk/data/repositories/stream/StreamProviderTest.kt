package com.valtanex.sdk.data.repositories.stream

import android.os.Looper
import com.google.gson.GsonBuilder
import com.valtanex.sdk.data.api.deserializers.DateTimeDeserializer
import com.valtanex.sdk.data.api.services.StreamService
import com.valtanex.sdk.models.stream.StreamResultListener
import com.valtanex.sdk.models.stream.StreamSummary
import kotlinx.coroutines.Dispatchers
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

@RunWith(RobolectricTestRunner::class)
class StreamProviderTest {

    private val server = MockWebServer()
    private lateinit var provider: StreamProvider

    @Before
    fun setUp() {
        server.start()
        // The web API Retrofit as the SDK's network module builds it (scalars, then Gson).
        val gson = GsonBuilder().registerTypeAdapter(DateTime::class.java, DateTimeDeserializer()).create()
        val service = Retrofit.Builder()
            .baseUrl(server.url("/"))
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(StreamService::class.java)
        provider = StreamProvider(StreamRepositoryImpl(service), Dispatchers.IO)
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    private fun fetch(streamId: String): Pair<StreamSummary?, Throwable?> {
        var summary: StreamSummary? = null
        var error: Throwable? = null
        var done = false
        provider.getStream(streamId, object : StreamResultListener {
            override fun onSuccess(data: StreamSummary) {
                summary = data; done = true
            }

            override fun onError(t: Throwable?) {
                error = t; done = true
            }
        })
        val deadline = System.currentTimeMillis() + 10_000
        while (!done && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return summary to error
    }

    @Test
    fun `fetching a stream asks the service for it and returns what the server sent`() {
        server.enqueue(
            MockResponse().setBody(
                """{"stream":{"id":"s-42","title":"Cup final","createdAt":"2024-05-01T18:00:00.000Z",
                   "liveAt":"2024-05-01T19:00:00.000Z","languages":["en","fr"],"gameIds":["g-7"],
                   "streamSources":{"web":[{"sourceId":"src-1"}]}}}"""
            )
        )

        val (summary, error) = fetch("s-42")

        assertNull(error)
        assertEquals("/streams/s-42", server.takeRequest().path)
        assertEquals("s-42", summary!!.id)
        assertEquals("Cup final", summary.title)
        assertEquals(listOf("g-7"), summary.gameIds)
        assertEquals("src-1", summary.streamSourceId)
        assertEquals(DateTime.parse("2024-05-01T19:00:00.000Z").millis, summary.liveAt)
    }

    @Test
    fun `a stream the server does not know is reported as an error`() {
        server.enqueue(MockResponse().setResponseCode(404).setBody("""{"error":"not found"}"""))

        val (summary, error) = fetch("missing")

        assertNull(summary)
        assertTrue(error is retrofit2.HttpException)
    }
}
