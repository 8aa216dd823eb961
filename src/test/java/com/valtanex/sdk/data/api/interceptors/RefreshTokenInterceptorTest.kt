/*
 * Checks the refresh-token interceptor from the SDK's Koin graph against routes served by
 * SdkServerRule. signIn stores credentials that hold a refresh token and sets the current token.
 * It then waits until the interceptor has loaded those credentials. Each test fetches a stream
 * summary whose route answers 401 until it sees the expected bearer token, then checks how the
 * interceptor recovered.
 */
package com.valtanex.sdk.data.api.interceptors

import com.google.gson.JsonParser
import com.valtanex.sdk.SdkServerRule
import com.valtanex.sdk.common.TokenManager
import com.valtanex.sdk.data.api.models.auth.AuthUserCredentials
import com.valtanex.sdk.data.api.models.stream.StreamResult
import com.valtanex.sdk.data.repositories.auth.UserDataStore
import com.valtanex.sdk.data.repositories.stream.StreamRepository
import com.valtanex.sdk.waitFor
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Base64

/** The interceptor in the OkHttpClient of BuffSdk's graph, on a request that carries user auth. */
@RunWith(RobolectricTestRunner::class)
class RefreshTokenInterceptorTest {

    @get:Rule
    val sdk = SdkServerRule()

    /**
     * Builds an unsigned token: the header and payload are Base64url-encoded without padding and
     * joined by a dot, and the postfix appends a literal signature part, giving
     * header.payload.sig. Only the name differs between tokens.
     */
    private fun jwt(name: String) = listOf("""{"alg":"none"}""", """{"exp":4102444800,"name":"$name"}""")
        .joinToString(".", postfix = ".sig") { Base64.getUrlEncoder().withoutPadding().encodeToString(it.toByteArray()) }

    private fun signIn(token: String) {
        val interceptor = sdk.koin.get<RefreshTokenInterceptor>()
        runBlocking { sdk.koin.get<UserDataStore>().saveUserCredentials(AuthUserCredentials(expiresAt = null, uuid = "u-1", refreshToken = "refresh-1")) }
        // Last renewed a minute ago, past the cooldown between renewals.
        sdk.koin.get<TokenManager>().setToken(token, System.currentTimeMillis() - 60_000)
        // The interceptor takes the stored credentials in the background.
        val credentials = RefreshTokenInterceptor::class.java.getDeclaredField("credentials").apply { isAccessible = true }
        // Reads the private field by reflection and polls until the background load has stored
        // refresh-1.
        waitFor { (credentials.get(interceptor) as AuthUserCredentials?)?.refreshToken == "refresh-1" }
    }

    @Test
    fun `a 401 renews the token with the refresh token and retries with the new one`() {
        val old = jwt("old")
        val new = jwt("new")
        // The exchange answers with the new token.
        sdk.on("POST /auth/token-exchange", """{"token":"$new"}""")
        sdk.on("GET /streams/s-1") {
            if (it.getHeader("Authorization") == "Bearer $new") MockResponse().setBody("""{"stream":{"id":"s-1","title":"","gameIds":[]}}""")
            else MockResponse().setResponseCode(401)
        }
        signIn(old)

        val result = runBlocking { sdk.koin.get<StreamRepository>().getStreamSummary("s-1") }

        assertTrue(result is StreamResult.Success)
        // Exactly two calls: the first, with the old token, gets 401, and the retry carries the
        // token from the exchange.
        assertEquals(listOf("Bearer $old", "Bearer $new"), sdk.requests("GET /streams/s-1").map { it.getHeader("Authorization") })
        val exchange = JsonParser.parseString(sdk.requests("POST /auth/token-exchange").single().body.readUtf8()).asJsonObject
        // The exchange request sends the stored refresh token in its JSON body.
        assertEquals("refresh-1", exchange["refreshToken"].asString)
    }

    @Test
    fun `a 401 on a token that another call renewed meanwhile retries with the renewed one`() {
        val old = jwt("old")
        val new = jwt("new")
        sdk.on("GET /streams/s-1") {
            if (it.getHeader("Authorization") == "Bearer $new") MockResponse().setBody("""{"stream":{"id":"s-1","title":"","gameIds":[]}}""")
            else MockResponse().setResponseCode(401).also { sdk.koin.get<TokenManager>().setToken(new, System.currentTimeMillis()) }
        }
        signIn(old)

        val result = runBlocking { sdk.koin.get<StreamRepository>().getStreamSummary("s-1") }

        assertTrue(result is StreamResult.Success)
        // No exchange is attempted, since the retry uses the token already in TokenManager; this
        // test registers no exchange route.
        assertEquals(0, sdk.requests("POST /auth/token-exchange").size)
    }
}
