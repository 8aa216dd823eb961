package com.valtanex.sdk.di

import android.os.Looper
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.valtanex.sdk.data.api.deserializers.DateTimeDeserializer
import com.valtanex.sdk.data.api.services.ConfigService
import com.valtanex.sdk.data.repositories.stream.StreamProvider
import com.valtanex.sdk.data.repositories.stream.StreamRepository
import com.valtanex.sdk.data.repositories.stream.StreamRepositoryImpl
import com.valtanex.sdk.models.stream.StreamResultListener
import com.valtanex.sdk.models.stream.StreamSummary
import config.EnvironmentConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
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
import org.koin.core.Koin
import org.koin.core.qualifier.named
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The web API part of the network graph, wired from the SDK's own definitions and pointed at a
 * local server through the base-URL setting. (Gson and OkHttp come from definitions that need the
 * SDK's interceptors and socket deserializer, so plain ones stand in here.)
 */
@RunWith(RobolectricTestRunner::class)
class StreamFetchTest {

    private val server = MockWebServer()
    private lateinit var koin: Koin

    @Before
    fun setUp() {
        server.start()
        System.setProperty("valtanex.API_BASE_URL", server.url("/").toString())
        koin = koinApplication {
            modules(module {
                single { EnvironmentConfig() }
                single<String>(named("API_BASE_URL"), definition = ApiBaseUrlDefinition::invoke)
                single<Gson> { GsonBuilder().registerTypeAdapter(DateTime::class.java, DateTimeDeserializer()).create() }
                single { OkHttpClient() }
                single(named("WEB_API_RETROFIT"), definition = WebApiRetrofitDefinition::invoke)
                single(definition = StreamServiceDefinition::invoke)
                single(definition = ConfigServiceDefinition::invoke)
                single<StreamRepository> { StreamRepositoryImpl(streamService = get()) }
                single { StreamProvider(streamRepository = get(), workDispatcher = Dispatchers.IO) }
            })
        }.koin
    }

    @After
    fun tearDown() {
        System.clearProperty("valtanex.API_BASE_URL")
        server.shutdown()
    }

    private fun fetch(streamId: String): Pair<StreamSummary?, Throwable?> {
        var summary: StreamSummary? = null
        var error: Throwable? = null
        var done = false
        koin.get<StreamProvider>().getStream(streamId, object : StreamResultListener {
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
    fun `fetching a stream and its config asks the server set by the base-URL setting`() {
        server.enqueue(
            MockResponse().setBody(
                """{"stream":{"id":"s-42","title":"Cup final","createdAt":"2024-05-01T18:00:00.000Z",
                   "liveAt":"2024-05-01T19:00:00.000Z","languages":["en","fr"],"gameIds":["g-7"],
                   "streamSources":{"web":[{"sourceId":"src-1"}]}}}"""
            )
        )
        server.enqueue(
            MockResponse().setBody(
                """{"streamId":"s-42","config":{"timeSync":true,"resolveVotableAfter":3,"useLiveVoting":true},
                   "positionConfig":[{"platform":"ANDROID","draggableLeaderboard":true}]}"""
            )
        )

        val (summary, error) = fetch("s-42")
        val config = runBlocking { koin.get<ConfigService>().getStreamConfig("s-42") }

        assertNull(error)
        assertEquals("/streams/s-42", server.takeRequest().path)
        assertEquals("s-42", summary!!.id)
        assertEquals("Cup final", summary.title)
        assertEquals(listOf("g-7"), summary.gameIds)
        assertEquals("src-1", summary.streamSourceId)
        assertEquals(DateTime.parse("2024-05-01T19:00:00.000Z").millis, summary.liveAt)

        val configRequest = server.takeRequest()
        assertEquals("/stream-config/s-42", configRequest.path)
        assertEquals("version=2.0.0", configRequest.getHeader("Accept"))
        assertEquals(3, config.config.resolveVotableAfter)
        assertTrue(config.config.useLiveVoting == true)
        assertEquals("ANDROID", config.positionConfigList.single().platform)
    }

    @Test
    fun `a stream the server does not know is reported as an error`() {
        server.enqueue(MockResponse().setResponseCode(404).setBody("""{"error":"not found"}"""))

        val (summary, error) = fetch("missing")

        assertNull(summary)
        assertTrue(error is retrofit2.HttpException)
    }
}
