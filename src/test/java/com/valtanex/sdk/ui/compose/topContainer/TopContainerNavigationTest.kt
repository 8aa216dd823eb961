package com.valtanex.sdk.ui.compose.topContainer

import android.util.Base64
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.rememberBottomSheetNavigator
import com.valtanex.sdk.SdkServerRule
import com.valtanex.sdk.common.extensions.getOrCreateStreamScope
import com.valtanex.sdk.data.api.models.auth.AuthUserCredentials
import com.valtanex.sdk.data.repositories.auth.UserDataStore
import com.valtanex.sdk.di.BuffKoinComponent
import com.valtanex.sdk.models.HorizontalAlignment
import com.valtanex.sdk.models.VerticalAlignment
import com.valtanex.sdk.models.stream.StreamSummary
import com.valtanex.sdk.ui.compose.ThemeWrapper
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The top container (BottomBarNavigation) as the overlay shows it: the SDK's Koin graph from
 * BuffSdk.initialize, a stream scope, and the backend on a local server.
 */
@OptIn(ExperimentalMaterialNavigationApi::class)
@RunWith(RobolectricTestRunner::class)
class TopContainerNavigationTest {

    @get:Rule
    val compose = createComposeRule()

    @get:Rule
    val sdk = SdkServerRule { answer(it) }

    private val component = object : BuffKoinComponent {}

    /**
     * An access token as the token exchange hands it out (unsigned: the SDK only reads claims). It
     * names the viewer as users/me does, so the setup screen shows the name whichever of the two
     * the store holds first (the screen takes the name from the first account it sees).
     */
    private val accessToken = listOf("""{"alg":"none"}""", """{"uuid":"u-1","exp":4102444800,"display_name":"Jo Viewer"}""", "sig")
        .joinToString(".") { Base64.encodeToString(it.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP) }
    private val group = """{"id":"g-1","name":"Pals","owner":"u-2","code":"PALS2024","channelId":null,"locked":false,
        "createdAt":"2024-05-01","updatedAt":"2024-05-01","members":[{"userId":"u-2","createdAt":"2024-05-01"}]}"""
    @Volatile private var joined = false

    private fun answer(request: RecordedRequest): MockResponse {
        val path = request.requestUrl!!.encodedPath.trimStart('/')
        val body = request.body.readUtf8()
        val json = when ("${request.method} $path") {
            "POST auth/otp/email" -> return MockResponse().setResponseCode(204)
            "POST auth/login" -> if (!body.contains("\"123456\"")) return MockResponse().setResponseCode(400)
                else """{"refreshToken":"refresh-1","userID":"u-1","expiresAt":"2099-01-01T00:00:00.000Z","createdAt":"2024-05-01T00:00:00.000Z"}"""
            "POST auth/token-exchange" -> """{"token":"$accessToken"}"""
            "GET users/me" -> if (request.getHeader("Authorization") != "Bearer $accessToken") return MockResponse().setResponseCode(401)
                else """{"id":"u-1","displayName":"Jo Viewer","email":"jo@example.com"}"""
            "GET streams/s-1/leaderboards" -> """[{"id":"lb-1","name":"Overall","content":{}}]"""
            "GET streams/s-1/leaderboards/lb-1/standings" -> """[{"userId":"u-3","method":"RANKED","rank":1,"position":1,"points":40},
                {"userId":"u-2","method":"RANKED","rank":2,"position":2,"points":25},{"userId":"u-4","method":"RANKED","rank":3,"position":3,"points":10}]"""
            "GET users" -> """[{"id":"u-2","displayName":"Ann"},{"id":"u-3","displayName":"Ben"},{"id":"u-4","displayName":"Cy"}]"""
            "GET friend-groups" -> """{"groups":[${if (joined) group else ""}],"pagination":{"next":""},"token":""}"""
            "GET friend-groups/code/PALS2024" -> """{"id":"g-1","name":"Pals","owner":"u-2"}"""
            "POST friend-groups/join" -> if (body.contains("PALS2024")) group.also { joined = true } else null
            "GET friend-groups/g-1/members" -> """{"members":[{"userId":"u-2","createdAt":"2024-05-01"},{"userId":"u-1","createdAt":"2024-05-02"}],"pagination":{"next":""}}"""
            else -> null
        } ?: return MockResponse().setResponseCode(404)
        return MockResponse().setHeader("Content-Type", "application/json").setBody(json)
    }

    @Before
    fun setUp() {
        component.getOrCreateStreamScope(StreamSummary(0, null, null, null, 0, null, "s-1", "Final", null, listOf("game-1")))
    }

    private fun show(startRoute: String? = null) = compose.setContent {
        ThemeWrapper {
            val sheets = rememberBottomSheetNavigator()
            BottomBarNavigation(
                streamId = "s-1", component = component, navController = rememberNavController(sheets),
                bottomSheetNavigator = sheets, contentHorizontalAlignment = HorizontalAlignment.RIGHT,
                contentVerticalAlignment = VerticalAlignment.BOTTOM, withGroups = true, isProfileVisible = true,
                startRoute = startRoute,
            )
        }
    }

    private fun waitForText(text: String): SemanticsNodeInteraction {
        compose.waitUntil(15_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }
        return compose.onNodeWithText(text)
    }

    private fun userData() = runBlocking { component.getKoin().get<UserDataStore>().getUserData() }

    private fun signInWithEmail(code: String) {
        show(Route.SignInWithEmailRoute.path)
        waitForText("Email address")
        compose.onNode(hasSetTextAction()).performTextInput("jo@example.com")
        compose.onNode(hasText("Continue") and hasClickAction()).performClick()
        waitForText("Enter passcode")
        compose.onNode(hasSetTextAction()).performTextInput(code)
    }

    @Test
    fun signingInWithTheAcceptedCodeStoresTheTokenAndShowsTheAccount() {
        signInWithEmail("123456")

        waitForText("Welcome!")
        waitForText("Jo Viewer")
        // The account itself comes from users/me, fetched with the exchanged token.
        compose.waitUntil(15_000) { userData().account?.email == "jo@example.com" }
        assertEquals("refresh-1", userData().credentials.refreshToken)
        assertEquals("u-1", userData().credentials.uuid)
    }

    @Test
    fun aWrongCodeShowsTheError() {
        signInWithEmail("999999")

        waitForText("Invalid passcode")
        assertEquals(null, userData().credentials.refreshToken)
    }

    @Test
    fun leaderboardShowsTheServersStandingsInOrder() {
        show()

        val tops = listOf("Ben", "Ann", "Cy").map { waitForText(it).fetchSemanticsNode().boundsInRoot.top }
        assertEquals(tops.sorted(), tops)
    }

    /** A signed-in viewer enters [code] on the join screen opened from the friends tab. */
    private fun joinWithCode(code: String) {
        runBlocking {
            component.getKoin().get<UserDataStore>()
                .saveUserCredentials(AuthUserCredentials(expiresAt = null, uuid = "u-1", refreshToken = "refresh-1"))
        }
        show(Root2.FriendsRoot.path)
        waitForText("Join group").performClick()
        waitForText("Invite code")
        compose.onNode(hasSetTextAction()).performTextInput(code)
        compose.onNode(hasText("Join group") and hasClickAction()).performClick()
    }

    @Test
    fun joiningWithAnInviteCodeAddsTheGroup() {
        joinWithCode("pals2024")

        // The joined group is now the first of the viewer's groups, shown with its members.
        waitForText("My group (2)")
        assertTrue(joined)
    }

    @Test
    fun aCodeOfNoGroupIsRefusedWithoutJoining() {
        joinWithCode("nogroup1")

        waitForText("This code is not valid")
        assertTrue(sdk.requests("POST /friend-groups/join").isEmpty())
    }
}
