/*
 * JUnit rules that start the SDK through BuffSdk.initialize against a local HTTP server and shut
 * both down afterwards, plus a polling helper. SdkServerRule lets a test register an answer per
 * route and records every request the server receives, whether matched or not. SdkBackendRule runs
 * ValtanexBackendServer with its default data instead. Both rules expose the SDK's Koin container,
 * so tests can fetch the objects the SDK built.
 */
package com.valtanex.sdk

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.rules.ExternalResource
import org.koin.core.Koin
import org.robolectric.Shadows.shadowOf
import valtanexbackend.ValtanexBackendServer
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The SDK as the app starts it (BuffSdk.initialize), every base URL pointed at a local server
 * that answers "METHOD /path" routes, and the rest with 404 (e.g. the theme fetch at start).
 */
class SdkServerRule : ExternalResource() {

    private val server = MockWebServer()
    /**
     * Keys have the form "METHOD /path", where the path includes any query string, exactly as
     * dispatch builds the key.
     */
    private val routes = ConcurrentHashMap<String, (RecordedRequest) -> MockResponse>()
    /**
     * A thread-safe list, because the dispatcher adds to it on the server's threads while tests
     * read it.
     */
    val requests = CopyOnWriteArrayList<RecordedRequest>()
    val koin: Koin get() = KoinSDKComponent.getComponent().koin
    /**
     * Registering the same route again replaces its earlier answer.
     */
    fun on(route: String, answer: (RecordedRequest) -> MockResponse) {
        routes[route] = answer
    }

    fun on(route: String, body: String) = on(route) { MockResponse().setBody(body) }

    fun requests(route: String) = requests.filter { "${it.method} ${it.path}" == route }

    override fun before() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests += request
                // Unregistered routes get 404 and are still recorded above, so tests can see them.
                return routes["${request.method} ${request.path}"]?.invoke(request) ?: MockResponse().setResponseCode(404)
            }
        }
        // The SDK's base-URL settings point at this port (see the pom's surefire settings).
        server.start(8490)
        // The server is already listening here, so any request the SDK makes while it starts finds
        // a route or a 404.
        BuffSdk.initialize(ApplicationProvider.getApplicationContext(), "rtllux", false, true)
    }

    override fun after() {
        BuffSdk.deinitializeSDK()
        server.shutdown()
    }
}

/** The SDK as the app starts it (BuffSdk.initialize) against the backend stand-in with its shipped data. */
class SdkBackendRule : ExternalResource() {

    lateinit var backend: ValtanexBackendServer
    val koin: Koin get() = KoinSDKComponent.getComponent().koin

    override fun before() {
        // The SDK's base-URL settings point at this port (see the pom's surefire settings).
        backend = ValtanexBackendServer.start(File(ValtanexBackendServer.DEFAULT_DATA), ValtanexBackendServer.DEFAULT_PORT)
        BuffSdk.initialize(ApplicationProvider.getApplicationContext(), "rtllux", false, true)
    }

    override fun after() {
        BuffSdk.deinitializeSDK()
        backend.stop()
    }
}

/** Runs the main looper (where the SDK answers its listeners) until the condition holds. */
fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        // Fails with IllegalStateException once about ten seconds pass without the condition
        // holding.
        check(System.currentTimeMillis() < end) { "condition not met in time" }
        shadowOf(Looper.getMainLooper()).idle()
        // The short sleep lets background threads make progress between checks instead of
        // spinning.
        Thread.sleep(10)
    }
}
