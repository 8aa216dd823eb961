/*
 * Renders the overlay's top container, BottomBarNavigation, in a Compose test with the SDK graph
 * and backend that SdkBackendRule provides. It covers sign-in, account edits, leaderboards, friend
 * groups and avatars. Before each test a stream scope is created for the stream shown, and show()
 * then opens the container at a chosen route. Tests act through the UI and check the outcome
 * either on screen or in the UserDataStore that the SDK writes. Some tests also call the backend
 * directly over HTTP, as a second device would. Waits use the Compose rule's waitUntil with 15 s
 * limits, because the screens answer only after network round trips.
 */
package com.valtanex.sdk.ui.compose.topContainer

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.rememberBottomSheetNavigator
import com.valtanex.sdk.BuffSdk
import com.valtanex.sdk.SdkBackendRule
import com.valtanex.sdk.common.extensions.getOrCreateStreamScope
import com.valtanex.sdk.data.repositories.assets.AssetsRepository
import com.valtanex.sdk.data.repositories.auth.UserDataStore
import com.valtanex.sdk.di.BuffKoinComponent
import com.valtanex.sdk.models.HorizontalAlignment
import com.valtanex.sdk.models.VerticalAlignment
import com.valtanex.sdk.models.stream.StreamSummary
import com.valtanex.sdk.ui.compose.ThemeWrapper
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The top container (BottomBarNavigation) as the overlay shows it: the SDK's Koin graph from
 * BuffSdk.initialize, a stream scope, and the backend stand-in with its shipped data.
 */
@OptIn(ExperimentalMaterialNavigationApi::class)
@RunWith(RobolectricTestRunner::class)
class TopContainerNavigationTest {

    /**
     * Hosts content in its own activity; setContent in show() may be called once per test.
     */
    @get:Rule
    val compose = createComposeRule()

    /**
     * Supplies the SDK's Koin graph and the backend, which the tests reach as sdk.koin and
     * sdk.backend.
     */
    @get:Rule
    val sdk = SdkBackendRule()

    /**
     * An empty implementation whose Koin accessors give the tests and BottomBarNavigation the
     * SDK's graph and the stream scope made below.
     */
    private val component = object : BuffKoinComponent {}

    @Before
    fun setUp() {
        // The stream's ID and game list must match what the container is given, so its screens can
        // find this scope and the game's data.
        component.getOrCreateStreamScope(StreamSummary(0, null, null, null, 0, null, "rtl-live-1", "RTL Live: Matchday", null, listOf("game-live-1")))
    }

    private fun show(startRoute: String? = null) = compose.setContent {
        ThemeWrapper {
            // The same navigator is handed to the nav controller and to the container, so routes
            // shown as bottom sheets are drawn by it.
            val sheets = rememberBottomSheetNavigator()
            BottomBarNavigation(
                streamId = "rtl-live-1", component = component, navController = rememberNavController(sheets),
                bottomSheetNavigator = sheets, contentHorizontalAlignment = HorizontalAlignment.RIGHT,
                contentVerticalAlignment = VerticalAlignment.BOTTOM, withGroups = true, isProfileVisible = true,
                startRoute = startRoute,
            )
        }
    }

    private fun waitForText(text: String): SemanticsNodeInteraction {
        // Fails after 15 s without a matching node. onNodeWithText then picks out that node, and
        // an assertion on it fails if the text matches more than one.
        compose.waitUntil(15_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }
        return compose.onNodeWithText(text)
    }

    /**
     * Waits until the SDK has had no request in flight for a second: the screens' own fetches of
     * the viewer's group, answered after the test's action, would overwrite its result.
     */
    private fun awaitSdkRequests() {
        val client = sdk.koin.get<OkHttpClient>()
        var idleSince = System.currentTimeMillis()
        compose.waitUntil(15_000) {
            // Any running call restarts the idle interval, so this passes only after at least a
            // second in which every check saw no call running.
            if (client.dispatcher.runningCallsCount() > 0) idleSince = System.currentTimeMillis()
            System.currentTimeMillis() - idleSince > 1_000
        }
    }

    /**
     * Reads the stored user data synchronously, so waitUntil conditions can poll it.
     */
    private fun userData() = runBlocking { component.getKoin().get<UserDataStore>().getUserData() }

    /** Asks for a passcode for jo@example.com and enters the one [code] gives once it is sent. */
    private fun signInWithEmail(code: () -> String) {
        show(Route.SignInWithEmailRoute.path)
        waitForText("Email address")
        compose.onNode(hasSetTextAction()).performTextInput("jo@example.com")
        compose.onNode(hasText("Continue") and hasClickAction()).performClick()
        waitForText("Enter passcode")
        // The code is asked for only here, after the passcode screen shows, so the backend has
        // already issued it for the address.
        compose.onNode(hasSetTextAction()).performTextInput(code())
    }

    @Test
    fun signingInWithTheSentCodeStoresTheTokenAndShowsTheAccount() {
        // The code the backend issued for this address, so the exchange is expected to succeed.
        signInWithEmail { sdk.backend.passcode("jo@example.com")!! }

        waitForText("Welcome!")
        waitForText("Jo Viewer")
        // The account itself comes from users/me, fetched with the exchanged token.
        compose.waitUntil(15_000) { userData().account?.email == "jo@example.com" }
        // The credentials stored after the exchange must belong to the backend's user for this
        // email.
        assertEquals("fan-jo", userData().credentials.uuid)
        assertTrue(userData().credentials.refreshToken!!.isNotBlank())
    }

    @Test
    fun afterAGuestSessionAnEmailSignInShowsTheAccountAndSavesANameChange() {
        // A stream signs the viewer in as a guest first.
        BuffSdk.signInUserAnonymously()
        // A guest session must exist before the email sign-in, so the later display name shows the
        // account replaced the guest's.
        compose.waitUntil(15_000) { userData().account?.displayName?.startsWith("Guest") == true }
        signInWithEmail { sdk.backend.passcode("jo@example.com")!! }
        waitForText("Welcome!")
        waitForText("Jo Viewer")
        compose.waitUntil(15_000) { userData().account?.displayName == "Jo Viewer" }

        // The name field's icon (after the avatar's) opens it for editing; "Confirm" saves it.
        compose.waitUntil(15_000) { compose.onAllNodesWithContentDescription("Edit").fetchSemanticsNodes().size == 2 }
        // Index 1 is the second Edit icon; the wait just above makes sure both are present.
        compose.onAllNodesWithContentDescription("Edit")[1].performClick()
        compose.waitUntil(15_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        // Clears the current name before typing, so the saved value is exactly the new text.
        compose.onNode(hasSetTextAction()).performTextClearance()
        // Typed in two parts, so the space ends the first part.
        compose.onNode(hasSetTextAction()).performTextInput("Jo ")
        compose.onNode(hasSetTextAction()).performTextInput("Fan")
        // The store's value below comes from the server's reply, so it shows the save went through
        // and was read back.
        compose.onNodeWithContentDescription("Confirm").performClick()

        // The store holds the account as the server answered it.
        compose.waitUntil(15_000) { userData().account?.displayName == "Jo Fan" }
    }

    @Test
    fun aWrongCodeShowsTheError() {
        // One more than the issued code, wrapped to six digits: 123456 becomes 123457, and 999999
        // wraps to 0 and is written as 000000. It can never equal the real code.
        signInWithEmail { "%06d".format((sdk.backend.passcode("jo@example.com")!!.toInt() + 1) % 1_000_000) }

        waitForText("Invalid passcode")
        // A refused code must not leave a refresh token in the store.
        assertEquals(null, userData().credentials.refreshToken)
    }

    @Test
    fun leaderboardShowsTheServersStandingsInOrder() {
        show()

        // Top edges in the order listed; being already sorted means the screen shows the entries
        // top to bottom in the order the server ranks them.
        val tops = listOf("Ben", "Ann", "Cy").map { waitForText(it).fetchSemanticsNode().boundsInRoot.top }
        assertEquals(tops.sorted(), tops)
    }

    /** A viewer signed in as the SDK does it enters [code] on the join screen opened from the friends tab. */
    private fun joinWithCode(code: String) {
        BuffSdk.signInUserAnonymously()
        // The friends screens need a signed-in viewer, so the test waits for the stored refresh
        // token before showing them.
        compose.waitUntil(15_000) { userData().credentials.refreshToken != null }
        show(Root2.FriendsRoot.path)
        waitForText("Join group").performClick()
        waitForText("Invite code")
        compose.onNode(hasSetTextAction()).performTextInput(code)
        // The clickable "Join group" is the submit button; the first one clicked above opened the
        // join screen.
        compose.onNode(hasText("Join group") and hasClickAction()).performClick()
    }

    @Test
    fun joiningWithAnInviteCodeAddsTheGroup() {
        joinWithCode("pals2024")

        // The joined group (its owner and the viewer) is now the first of the viewer's groups.
        waitForText("My group (2)")
    }

    /** A second device signs in with the stand-in and joins with [code], as a friend's app would. */
    private fun friendJoins(code: String) {
        val http = OkHttpClient()
        // Posts a JSON body to a path of the backend's base URL, with a bearer header only when a
        // token is given. It parses the reply as a JSON object and closes the response.
        fun post(path: String, json: String, token: String? = null) = http.newCall(
            Request.Builder().url(sdk.backend.baseUrl() + path).post(json.toRequestBody())
                .apply { if (token != null) header("Authorization", "Bearer $token") }.build()
        ).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
        // A new user for a device ID of its own, so the friend is a separate account from the
        // viewer on screen.
        val refreshToken = post("users/me", """{"opaqueID":"friend-device"}""")["refreshToken"].asString
        val token = post("auth/token-exchange", """{"refreshToken":"$refreshToken"}""")["token"].asString
        // Joins with the exchanged token, as the friend, not as the viewer under test.
        post("friend-groups/join", """{"code":"$code"}""", token)
    }

    /** The signed-in viewer creates a group on the friends tab; it shows the invite code in place of the button. */
    private fun createGroup() {
        BuffSdk.signInUserAnonymously()
        // Waits for the account, not only credentials, before the friends tab is shown.
        compose.waitUntil(15_000) { userData().account != null }
        show(Root2.FriendsRoot.path)
        waitForText("Create group")
        // Waits out the screen's own requests first, so a late reply about the viewer's group
        // cannot overwrite the state the create action produces.
        awaitSdkRequests()
        compose.onNodeWithText("Create group").performClick()
        waitForText("Invite code")
    }

    @Test
    fun aCreatedGroupShowsItsInviteCodeAndOpensItsLeaderboardWhenAFriendJoins() {
        createGroup()
        // The code field shows it in groups of four.
        fun shownCode() = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.EditableText)).fetchSemanticsNodes()
            .firstNotNullOfOrNull { it.config.getOrNull(SemanticsProperties.EditableText)?.text?.replace(" ", "") }
            ?.takeIf { it.matches(Regex("[A-Z2-9]{8}")) }
        // Only the text of an editable field is read; the spaces are removed and it counts only
        // once it is eight characters of capital letters and the digits 2 to 9.
        compose.waitUntil(15_000) { shownCode() != null }
        // Joins from outside the app, so the group count on screen can change only by what the
        // owner's socket receives.
        friendJoins(shownCode()!!)

        // The join reaches the owner through the group's socket channel.
        waitForText("My group (2)")
    }

    @Test
    fun joiningAnotherGroupOffersTheCreatorToDeleteTheirsAndThenOpensTheJoinScreen() {
        createGroup()
        // Clicked while the viewer already owns the new group, which is what makes the sheet ask
        // about deleting it.
        compose.onNode(hasText("Join group") and hasClickAction()).performClick()

        // The creator owns the group at once, so the sheet offers to delete it, not to leave it.
        waitForText("Delete group")
        // Confirms the deletion; the join screen must follow it.
        compose.onNode(hasText("Delete") and hasClickAction()).performClick()
        waitForText("Join friends")
    }

    @Test
    fun leavingAFriendsGroupFromItsSettingsEndsOnTheFriendsTab() {
        joinWithCode("pals2024")
        waitForText("My group (2)")
        // Waits out the screen's requests first, so a late group fetch cannot override the leave.
        awaitSdkRequests()
        compose.onNode(hasContentDescription("Settings")).performClick()
        waitForText("Leave").performClick()

        // Waits for the clickable confirm button, since the "Leave" tapped before it only opens
        // the confirmation.
        compose.waitUntil(15_000) { compose.onAllNodes(hasText("Leave group") and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasText("Leave group") and hasClickAction()).performClick()
        waitForText("Create group")
        // After leaving, the viewer ends on the friends tab, not on the join screen.
        assertTrue(compose.onAllNodes(hasText("Join friends")).fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun theOfferedAvatarsLoad() {
        // Reads the list straight from the SDK's repository; getOrThrow fails the test on an error
        // result.
        val avatars = runBlocking { sdk.koin.get<AssetsRepository>().getAvailableAvatars().getOrThrow() }

        assertEquals(2, avatars.size)
        for (avatar in avatars) {
            // Every offered avatar's URL must answer 200, so each image can actually load.
            OkHttpClient().newCall(Request.Builder().url(avatar.url).build()).execute().use { assertEquals(200, it.code) }
        }
    }

    @Test
    fun aCodeOfNoGroupIsRefusedWithoutJoining() {
        joinWithCode("nogroup1")

        // The error shows instead of a group, so nothing was joined.
        waitForText("This code is not valid")
    }
}
