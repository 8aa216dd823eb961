/*
 * Builds the navigation for the top container: nested graphs for leaderboards, friends/groups,
 * account and settings, plus flat routes for the sign-in flow, legal pages and several bottom
 * sheets, all registered into one NavHost by BottomBarNavigation. Every builder receives the same
 * NavController, streamId and KoinComponent, and screens resolve their view models from the Koin
 * scope named by streamId. BottomBarNavigation reads the stream's SDK config to pick the start
 * graph and the enabled tabs, and wraps the host in a Scaffold whose bottom bar comes from
 * BottomBarTabs. Screens move between routes only through the NavController callbacks handed to
 * them here, so route strings and argument names must match between the builders and whatever
 * navigates to them.
 */
package com.valtanex.sdk.ui.compose.topContainer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavController
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.navArgument
import androidx.navigation.navigation
import com.valtanex.sdk.BuffSdk
import com.valtanex.sdk.R
import com.valtanex.sdk.common.AppConstants
import com.valtanex.sdk.common.UrlOpener
import com.valtanex.sdk.common.extensions.streamScopeParameters
import com.valtanex.sdk.models.HorizontalAlignment
import com.valtanex.sdk.models.VerticalAlignment
import com.valtanex.sdk.models.config.FeaturesConfig
import com.valtanex.sdk.models.config.isOnlySettings
import com.valtanex.sdk.models.leaderboard.StandingUser
import com.valtanex.sdk.ui.account.AccountViewModel
import com.valtanex.sdk.ui.auth.AuthViewModel
import com.valtanex.sdk.ui.buffs.BuffsViewModel
import com.valtanex.sdk.ui.component.ConfirmationBottomSheet
import com.valtanex.sdk.ui.component.ConfirmationMeta
import com.valtanex.sdk.ui.compose.conditional
import com.valtanex.sdk.ui.compose.dynamicStringResource
import com.valtanex.sdk.ui.compose.topContainer.account.ChooseAvatar
import com.valtanex.sdk.ui.compose.topContainer.account.SignOutConfirmationSheet
import com.valtanex.sdk.ui.compose.topContainer.account.renderEditAccountScreen
import com.valtanex.sdk.ui.compose.topContainer.common.InlineHtmlTextContainer
import com.valtanex.sdk.ui.compose.topContainer.friends.GroupChat
import com.valtanex.sdk.ui.compose.topContainer.friends.GroupConfirmationSheet
import com.valtanex.sdk.ui.compose.topContainer.friends.GroupLeaderboard
import com.valtanex.sdk.ui.compose.topContainer.friends.JoinGroup
import com.valtanex.sdk.ui.compose.topContainer.friends.Friends
import com.valtanex.sdk.ui.compose.topContainer.friends.GroupSetting
import com.valtanex.sdk.ui.compose.topContainer.leaderboard.StandingProfile
import com.valtanex.sdk.ui.compose.topContainer.leaderboard.Leaderboard
import com.valtanex.sdk.ui.compose.topContainer.login.CentralSignIn
import com.valtanex.sdk.ui.compose.topContainer.login.PasscodeStateHolder
import com.valtanex.sdk.ui.compose.topContainer.login.SignInWithEmail
import com.valtanex.sdk.ui.compose.topContainer.login.SignInWithEmailPasscode
import com.valtanex.sdk.ui.compose.topContainer.login.SignInSetup
import com.valtanex.sdk.ui.compose.topContainer.settings.Languages
import com.valtanex.sdk.ui.compose.topContainer.settings.Settings
import com.valtanex.sdk.ui.group.GroupViewModel
import com.valtanex.sdk.ui.leaderboard.LeaderBoardViewModel
import com.valtanex.sdk.ui.settings.SettingsViewModel
import com.valtanex.sdk.ui.stream.StreamViewModel
import com.valtanex.sdk.ui.theme.BuffTheme
import com.google.accompanist.navigation.material.BottomSheetNavigator
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.ModalBottomSheetLayout
import com.google.accompanist.navigation.material.bottomSheet
import kotlinx.coroutines.delay
import leaderboards.displayName
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Registers the central sign-in screen. Back and email login are wired straight to action objects
 * built from the controller, while the two legal-page callbacks are wrapped inside remember keyed
 * on the incoming lambda, so a wrapper is only rebuilt when a different lambda is passed in.
 */
private fun NavGraphBuilder.addCentralSignIn(navController: NavController, navigateToTerms: () -> Unit, navigateToPrivacyPolicy: () -> Unit) {
    composable(
        Route.CentralSignInRoute.path,
    ) {
        CentralSignIn(
            onBackPressed = CentralSignInPopBackAction(navController),
            onLogin = CentralSignInEmailAction(navController),
            onNavigateToTerms = remember(navigateToTerms) { CentralSignInForwarderA(navigateToTerms) },
            onNavigateToPrivacy = remember(navigateToPrivacyPolicy) { CentralSignInForwarderB(navigateToPrivacyPolicy) }
        )
    }
}

/**
 * Registers the sign-in setup screen under the literal route "signinsetup". The completion
 * callback receives both the controller and the BuffsViewModel passed down from
 * BottomBarNavigation.
 */
private fun NavGraphBuilder.addSignInSetup(navController: NavController, component: KoinComponent, viewModel: BuffsViewModel) {
    composable(
        "signinsetup"
    ) {
        SignInSetup(component = component, onSetupComplete = SignInSetupCentralSignIn(navController, viewModel),
            onProfilePictureClicked = SignInSetupProfilePictures(navController))
    }
}

/**
 * Registers the email sign-in screen. streamId is forwarded so the screen can work against the
 * right stream, and the terms and privacy callbacks are remembered per lambda, the same way as in
 * addCentralSignIn.
 */
private fun NavGraphBuilder.addSignWithEmail(navController: NavController, component: KoinComponent, streamId: String, navigateToTerms: () -> Unit, navigateToPrivacyPolicy: () -> Unit) {
    composable(
        Route.SignInWithEmailRoute.path
    ) {
        SignInWithEmail(
            component = component,
            streamId = streamId,
            onBackPressed = SignWithEmailBack(navController),
            onPasscodeRequestSuccessful = SignWithEmailVerify(navController),
            onNavigateToTerms = remember(navigateToTerms) { SignWithEmailCallbackThree(navigateToTerms) },
            onNavigateToPrivacy = remember(navigateToPrivacyPolicy) { SignWithEmailCallbackFour(navigateToPrivacyPolicy) },
        )
    }
}

/**
 * Registers the passcode screen, which takes a required string "email" and a boolean "isSignup" as
 * declared navigation arguments.
 */
private fun NavGraphBuilder.addVerifySignInEmail(navController: NavController, streamId: String, component: KoinComponent) {
    composable(
        Route.VerifySignInEmailRoute.path,
        arguments = listOf(
            navArgument("email") { this.type = NavType.StringType },
            navArgument("isSignup") { this.type = NavType.BoolType }
        )
    ) {
        // requireNotNull throws if the entry has no arguments bundle or no email string, so this
        // route must always be navigated to with an email filled in.
        val email = requireNotNull(it.arguments?.getString("email"))
        // The true fallback only applies when the arguments bundle itself is null; a bundle with
        // no isSignup key gives false from getBoolean.
        val isSignup = it.arguments?.getBoolean("isSignup") ?: true

        // The account view model comes from the component directly, while the auth view model
        // below comes from the stream's scope with stream parameters. remember keeps both
        // instances across recompositions of this entry.
        val accountViewModel: AccountViewModel = remember { component.get() }
        val viewModel: AuthViewModel = remember {
            component.getKoin().getScope(streamId).get(parameters = streamScopeParameters(streamId))
        }
        // The holder sits inside mutable state so that resend and verify, which both receive it,
        // update what SignInWithEmailPasscode shows.
        val stateHolder = remember { mutableStateOf(PasscodeStateHolder()) }

        // These texts are resolved during composition and handed to the view model calls below, so
        // the view model can report progress and errors in the current language.
        val errorUnknown = dynamicStringResource(R.string.error_unknown)
        val emailSent = dynamicStringResource(R.string.auth_emailSent)
        val sendingPasscode = dynamicStringResource(R.string.auth_sendingPasscode)
        val verifyingPasscode = dynamicStringResource(R.string.auth_verifyingPasscode)

        // Leaving the passcode screen clears the account view model.
        DisposableEffect(Unit, VerifySignInDisposableEffect(accountViewModel))

        // The resend callback passes the address given by the screen together with the holder and
        // the three texts. Completion passes the address and code together with isSignup, the
        // account view model and the controller, so verify can continue navigation on its own.
        SignInWithEmailPasscode(
            emailAddress = email,
            passcodeStateHolder = stateHolder,
            onBackPressed = VerifySignInBack(navController),
            onPasscodeResend = { value ->
                viewModel.sendPasscode(value, stateHolder, sendingPasscode, emailSent, errorUnknown)
            },
            onPasscodeComplete = { value, code ->
                viewModel.verify(value, code, stateHolder, verifyingPasscode, isSignup, accountViewModel, navController)
            }
        )
    }
}

/**
 * Shows the terms page inside the container under the literal route "termsofservice", which
 * navigateToTerms in BottomBarNavigation also uses.
 */
private fun NavGraphBuilder.addTermsOfService(navController: NavController, component: KoinComponent) {
    composable("termsofservice") {
        InlineHtmlTextContainer(
            component = component,
            title = dynamicStringResource(R.string.general_termsOfService),
            sourceURL = AppConstants.LegalUrls.getTosUrl().replace("{clientName}", BuffSdk.clientScope.clientName),
            onBackPressed = TermsOfServiceBack(navController)
        )
    }
}

/**
 * In-container privacy policy page under the literal route "privacypolicy", which
 * navigateToPrivacyPolicy also uses. The URL placeholder is filled the same way as for the terms
 * page.
 */
private fun NavGraphBuilder.addPrivacyPolicy(navController: NavController, component: KoinComponent) {
    composable("privacypolicy") {
        InlineHtmlTextContainer(
            component = component,
            title = dynamicStringResource(R.string.general_privacyPolicy),
            sourceURL = AppConstants.LegalUrls.getPrivacyUrl().replace("{clientName}", BuffSdk.clientScope.clientName),
            onBackPressed = PrivacyPolicyNavigateUp(navController)::navigateUp
        )
    }
}

/**
 * Nested graph for the profile tab, reachable through Root2.ProfileRoot.path, which starts at the
 * "account" edit screen and also contains the avatar picker.
 */
internal fun NavGraphBuilder.addAccountGraph(navController: NavController, streamId: String, component: KoinComponent) {
    navigation(
        startDestination = "account",
        route = Root2.ProfileRoot.path
    ) {
        addEditAccount(navController, streamId, component)
        addChooseAvatar(navController, streamId, component)
    }
}

private fun NavGraphBuilder.addEditAccount(navController: NavController, streamId: String, component: KoinComponent) {
    composable(
        "account",
    ) {
        // The edit screen gets photo and email callbacks that lead elsewhere, while both back and
        // close just pop the current entry.
        renderEditAccountScreen(
            streamId, component,
            onPhotoClick = EditAccountProfilePicturesAction(navController),
            onEmailChange = EditAccountEmailAction(navController),
            onBack = { navController.popBackStack() },
            onClose = { navController.popBackStack() }
        )
    }
}

private fun NavGraphBuilder.addChooseAvatar(navController: NavController, streamId: String, component: KoinComponent) {
    composable(
        Route.ProfilePicturesRoute.path,
    ) {
        ChooseAvatar(streamId, component, onBackPressed = ChooseAvatarBackAction(navController))
    }
}

/**
 * Nested graph for the leaderboard tab. Its start route is built from streamId, so the same
 * builder produces per-stream routes, and it reuses addLeaderboardProfile with
 * Route.LeaderboardProfileRoute.
 */
internal fun NavGraphBuilder.addLeaderboardGraph(navController: NavController, streamId: String, component: KoinComponent, isProfileVisible: Boolean, onBack: (() -> Unit)? = null) {
    navigation(
        startDestination = Route.StreamLeaderboardsRoute.streamLeaderboardsRoute(streamId),
        route = Root2.LeaderboardRoot.path
    ) {
        addLeaderboard(navController, streamId, component, isProfileVisible, onBack)
        addLeaderboardProfile(navController, streamId, component, Route.LeaderboardProfileRoute)
    }
}

/**
 * Group leaderboard screen that reads "groupId" and "channelId" from the route. Either id becomes
 * an empty string when it is missing.
 */
private fun NavGraphBuilder.addGroupLeaderboard(
    navController: NavController,
    streamId: String,
    component: KoinComponent,
    isFriendsVisible: Boolean,
    isProfileVisible: Boolean,
    onBack: (() -> Unit)? = null
) {
    composable(
        Route.GroupLeaderboardsRoute.path
    ) {
        val groupId = it.arguments?.getString("groupId") ?: ""
        val channelId = it.arguments?.getString("channelId") ?: ""

        // isFriendsVisible is passed as openProfileAsLeft and isProfileVisible as showSettings.
        // onBack, when given, is wired to the invite button rather than to back navigation.
        // Kicking a standing uses the groupId read above.
        GroupLeaderboard(streamId, groupId, channelId, component = component, openProfileAsLeft = isFriendsVisible,
            showSettings = isProfileVisible, openProfile = LeaderboardProfileSelectedAction(navController),
            editProfile = AccountNavigationAction(navController), openSettings = GroupSettingsSelectedAction(navController, streamId),
            openChat = GroupChatSelectedAction(navController, streamId), groupRemoved = GroupsRootLeaderboardAction(navController),
            onStandingClick = KickUserAction(navController, streamId, groupId), onInviteClick = onBack)
    }
}

/**
 * Stream leaderboard screen. The profile, edit-profile and sign-in callbacks are method references
 * on small action objects built from the controller, and onBack is passed through unchanged.
 */
private fun NavGraphBuilder.addLeaderboard(navController: NavController, streamId: String, component: KoinComponent, isProfileVisible: Boolean, onBack: (() -> Unit)? = null) {
    composable(
        Route.StreamLeaderboardsRoute.streamLeaderboardsRoute(streamId),
    ) {
        Leaderboard(
            streamId, component, isProfileVisible,
            openProfile = LeaderboardUserClick(navController)::navigateToLeaderboardUser,
            editProfile = LeaderboardRootNavigate(navController)::navigateToProfile,
            onSignInClicked = LeaderboardSignIn(navController)::navigateToSignIn, onBack = onBack
        )
    }
}

/**
 * Nested graph for the settings tab. It holds the settings list, the language picker and the
 * sign-out sheet, and innerPadding from the Scaffold is forwarded only to the sheet.
 */
internal fun NavGraphBuilder.addSettingsGraph(navController: NavController, streamId: String,
                                              component: KoinComponent, innerPadding: PaddingValues,
                                              withGroups: Boolean, isProfileVisible: Boolean,
                                              navigateToTerms: () -> Unit, navigateToPrivacyPolicy: () -> Unit) {
    navigation(
        startDestination = Route.StreamSettingsRoute.streamSettingsRoute(streamId),
        route = Root2.SettingsRoot.path
    ) {
        addSettings(navController, streamId, component, withGroups, isProfileVisible,
            navigateToTerms, navigateToPrivacyPolicy)
        addLanguages(navController, streamId, component)
        addSignOutConfirmationSheet(navController, streamId, component, innerPadding)
    }
}

/**
 * Registers the sign-out confirmation as a bottom sheet destination, which ModalBottomSheetLayout
 * in BottomBarNavigation can present.
 */
@OptIn(ExperimentalMaterialNavigationApi::class)
private fun NavGraphBuilder.addSignOutConfirmationSheet(navController: NavController, streamId: String, component: KoinComponent, defaultPaddings: PaddingValues) {
    bottomSheet(
        route = Route.SignOutConfirmationRoute.path,
    ) {
        SignOutConfirmationSheet(
            component = component, defaultPaddings = defaultPaddings,
            goToAccount = SignOutSheetStreamSettings(navController, streamId),
            goToCentralSignIn = SignOutSheetPopBackStack(navController)
        )
    }
}

/**
 * Settings list. withGroups is shown to the screen as isSnoozeEnabled and isProfileVisible as
 * isLoggedIn, and each navigation option is a method reference on an action object.
 */
private fun NavGraphBuilder.addSettings(navController: NavController, streamId: String, component: KoinComponent, withGroups: Boolean, isProfileVisible: Boolean, navigateToTerms: () -> Unit, navigateToPrivacyPolicy: () -> Unit) {
    composable(
        Route.StreamSettingsRoute.streamSettingsRoute(streamId),
    ) {
        Settings(
            streamId, component = component, isSnoozeEnabled = withGroups, isLoggedIn = isProfileVisible,
            editAccount = SettingsProfileNavigate(navController)::navigateToProfile,
            selectLanguage = SettingsLanguages(navController, streamId)::navigateToLanguages,
            onSignInClicked = SettingsSignIn(navController)::navigateToSignIn,
            onSignOutClicked = SettingsSignOut(navController)::navigateToSignOut,
            onNavigateToTerms = remember(navigateToTerms) { SettingsCallbackFive(navigateToTerms) },
            onNavigateToPrivacy = remember(navigateToPrivacyPolicy) { SettingsCallbackSix(navigateToPrivacyPolicy) })
    }
}

/**
 * Language picker; picking a language navigates up through LanguagesNavigateUp.
 */
private fun NavGraphBuilder.addLanguages(navController: NavController, streamId: String, component: KoinComponent) {
    composable(
        Route.StreamLanguagesRoute.streamLanguagesRoute(streamId),
    ) {
        Languages(streamId, component, languageSelected = LanguagesNavigateUp(navController)::navigateUp)
    }
}

/**
 * Nested graph for the friends tab. It collects the groups list, the group leaderboard, group
 * settings, chat, joining, a confirmation sheet and a profile view that uses
 * Route.StreamLeaderboardProfileRoute.
 */
internal fun NavGraphBuilder.addFriendsGraph(
    navController: NavController,
    streamId: String,
    component: KoinComponent,
    innerPadding: PaddingValues,
    withChat: Boolean,
    isProfileVisible: Boolean,
    isSignedIn: Boolean,
    onBack: (() -> Unit)? = null
) {
    navigation(
        startDestination = Route.StreamGroupsRoute.streamGroupsRoute(streamId),
        route = Root2.FriendsRoot.path
    ) {
        addFriendsGroup(navController, streamId, component)
        // Arguments are positional: isProfileVisible lands in addGroupLeaderboard's
        // isFriendsVisible and isSignedIn in its isProfileVisible.
        addGroupLeaderboard(navController, streamId, component, isProfileVisible, isSignedIn, onBack)
        addGroupSettings(navController, streamId, component)
        // withChat arrives in addGroupChat's withGroups parameter and ends up as the chat's
        // isExpanded flag.
        addGroupChat(navController, streamId, component, withChat)
        addJoinGroup(navController, streamId, component)
        addGroupConfirmationSheet(navController, streamId, component, innerPadding)
        addLeaderboardProfile(navController, streamId, component, Route.StreamLeaderboardProfileRoute)
    }
}

/**
 * Groups list screen. It receives the controller itself as well as join, confirmation and
 * leaderboard callbacks that all carry streamId.
 */
internal fun NavGraphBuilder.addFriendsGroup(navController: NavController, streamId: String, component: KoinComponent) {
    composable(
        Route.StreamGroupsRoute.streamGroupsRoute(streamId),
    ) {
        Friends(
            navController, streamId, component,
            onJoinClicked = FriendsGroupJoinAction(navController, streamId),
            showConfirmation = FriendsGroupConfirmAction(navController, streamId),
            showLeaderboard = FriendsGroupSelectedAction(navController, streamId)
        )
    }
}

/**
 * Chat screen whose "channelId" comes from the route, with an empty string when it is missing.
 */
private fun NavGraphBuilder.addGroupChat(navController: NavController, streamId: String, component: KoinComponent, withGroups: Boolean = false) {
    composable(
        Route.ChatRoute.path,
    ) {
        val channelId = it.arguments?.getString("channelId") ?: ""

        GroupChat(
            streamId = streamId, channelId = channelId, component = component, isExpanded = withGroups,
            backPressed = BackAction(navController)
        )
    }
}

/**
 * Join-group screen. Both the controller and separate dismiss, confirmation and leaderboard
 * callbacks are passed in.
 */
private fun NavGraphBuilder.addJoinGroup(navController: NavController, streamId: String, component: KoinComponent) {
    composable(
        route = Route.JoinGroupRoute.path,
    ) {
        JoinGroup(navController, streamId, component, onBackPressed = DismissJoinAction(navController),
            showConfirmation = JoinConfirmationAction(navController),
            showLeaderboard = JoinGroupAction(navController, streamId)::navigateToJoinGroup)
    }
}

/**
 * Group settings for the "groupId" in the route, with an empty string when it is missing. The
 * screen can go back one step, return to the groups root or open a confirmation sheet.
 */
private fun NavGraphBuilder.addGroupSettings(navController: NavController, streamId: String, component: KoinComponent) {
    composable(
        Route.GroupSettingsRoute.path,
    ) {
        val groupId = it.arguments?.getString("groupId") ?: ""

        GroupSetting(
            navController,
            streamId,
            groupId,
            component,
            backPressed = DismissSettingsAction(navController),
            backToHome = GroupsRootSettingsAction(navController),
            showConfirmation = GroupConfirmationAction(navController, streamId))
    }
}

/**
 * Bottom sheet that asks to confirm a group action. Its content is described by a
 * "confirmationMeta" query argument.
 */
@OptIn(ExperimentalMaterialNavigationApi::class)
private fun NavGraphBuilder.addGroupConfirmationSheet(navController: NavController, streamId: String, component: KoinComponent, defaultPaddings: PaddingValues) {
    bottomSheet(
        route = Route.GroupConfirmationRoute.path,
    ) {
        // When the argument is missing, the sheet body below composes nothing.
        val confirmationMeta = it.arguments?.getString("confirmationMeta")

        // The group view model is resolved once per sheet entry and handed to the positive action,
        // which needs it to carry out the change.
        val viewModel: GroupViewModel = remember {
            component.getKoin().getScope(streamId).get(parameters = streamScopeParameters(streamId))
        }
        if (confirmationMeta != null) {
            // The meta query is parsed on every recomposition of this sheet.
            val meta = ConfirmationMeta.fromQuery(confirmationMeta)
            // Positive runs the group action through the view model, negative receives the parsed
            // meta and streamId, and neutral only dismisses.
            GroupConfirmationSheet(
                component = component, streamId = streamId, innerPadding = defaultPaddings,
                confirmationMeta = meta,
                onPositiveClick = ConfirmGroupAction(viewModel, navController),
                onNegativeClick = ConfirmationSheetAction(navController, meta, streamId),
                onNeutralClick = DismissAction(navController))
        }
    }
}

/**
 * Profile view for one standing user. It is shared by the leaderboard and friends graphs, which
 * pass different Route values whose paths declare the three string arguments below.
 */
internal fun NavGraphBuilder.addLeaderboardProfile(navController: NavController, streamId: String, component: KoinComponent, route: Route) {
    composable(
        route.path, listOf(
            navArgument("leaderboardType") { type = NavType.StringType },
            navArgument("leaderboardId") { type = NavType.StringType },
            navArgument("profileId") { type = NavType.StringType }
        )
    ) {
        val leaderboardId = it.arguments?.getString("leaderboardId")
        val profileId = it.arguments?.getString("profileId")

        // Lowercases each space-separated word, then capitalises its first letter. For example,
        // "premier LEAGUE table" becomes "Premier League Table". Runs of spaces give empty words
        // that are kept as they are.
        val toTitleCase: (String) -> String = { text ->
            text.split(" ").joinToString(" ") { word -> word.lowercase().replaceFirstChar(Char::titlecase) }
        }

        val leaderboardType = it.arguments?.getString("leaderboardType")

        // Captured by the kick action below, so it is filled in before the profile is shown.
        var groupId = ""
        // These are assigned exactly once in every branch of the chain below, so any new
        // leaderboard type needs its own branch that sets all three.
        val name: String?
        val user: StandingUser?
        val canBeKicked: Boolean

        // Default leaderboards take their data from LeaderBoardViewModel's standings LiveData,
        // which is null until the first value arrives. Until then user stays null and nothing is
        // shown.
        if (leaderboardType == "leaderboard_type_default") {
            val viewModel: LeaderBoardViewModel = remember {
                component.getKoin().getScope(streamId).get(parameters = streamScopeParameters(streamId))
            }
            val leaderboardState by viewModel.standings.observeAsState()

            // Looks up the standings list stored under leaderboardId, then the entry whose id
            // equals profileId.
            user = leaderboardState?.leaderboardsStandings?.get(leaderboardId)?.find { standing -> standing.id == profileId }

            val leaderboard = leaderboardState?.leaderBoards
                ?.map { option -> option.leaderboard }
                ?.find { option -> option.id == leaderboardId }
            // Prefers the title-cased display name and falls back to the leaderboard's raw name.
            // If no leaderboard matches the id, the result is null.
            name = leaderboard?.displayName()?.let(toTitleCase) ?: leaderboard?.name

            val userId = user?.id
            if (userId != null) {
                // The view model decides whether this user can be kicked and from which group. A
                // null group id becomes an empty string.
                val kickData = viewModel.getGroupUser(userId)
                canBeKicked = kickData.canBeKicked
                groupId = kickData.groupId ?: ""
            } else {
                canBeKicked = false
            }
        } else if (leaderboardType == "leaderboard_type_group") {
            val viewModel: GroupViewModel = remember {
                component.getKoin().getScope(streamId).get(parameters = streamScopeParameters(streamId))
            }
            val groupDetails by viewModel.leaderboardUiStateState.collectAsState()

            user = groupDetails.standingUsers.find { standing -> standing.id == profileId }
            name = toTitleCase(groupDetails.group.name)
            canBeKicked = groupDetails.group.isOwner
            groupId = groupDetails.group.id
        } else {
            name = null
            user = null
            canBeKicked = false
        }

        // The profile is only composed once a matching user is found. A null name becomes an empty
        // board label.
        if (user != null) {
            val viewModel: SettingsViewModel = remember {
                component.getKoin().getScope(streamId).get(parameters = streamScopeParameters(streamId))
            }
            StandingProfile(
                settingsViewModel = viewModel,
                source = dynamicStringResource(R.string.general_leaderboard),
                boardType = name ?: "", user = user,
                onBackPressed = LeaderboardProfileNavigateUp(navController)::navigateUp,
                showRemove = canBeKicked,
                onUserClick = KickUserAction(navController, streamId, groupId)
            )
        }
    }
}

/**
 * Generic confirmation sheet driven by a "confirmationMeta" query argument. It composes nothing
 * when that argument is missing, and only the positive and neutral buttons are wired.
 */
@OptIn(ExperimentalMaterialNavigationApi::class)
internal fun NavGraphBuilder.addConfirmationSheet(navController: NavController, innerPadding: PaddingValues, streamId: String) {
    bottomSheet(
        route = Route.ConfirmationRoute.path,
    ) {
        val confirmationMeta = it.arguments?.getString("confirmationMeta")

        if (confirmationMeta != null) {
            val meta = ConfirmationMeta.fromQuery(confirmationMeta)
            ConfirmationBottomSheet(innerPadding, meta, onPositiveClick = ConfirmationDoneAction(navController, meta, streamId),
                onNeutralClick = ConfirmationSheetDismissAction(navController))
        }
    }
}

/**
 * Confirmation sheet for removing "userId" from a group. The text comes from
 * ConfirmationMeta.forRemoveUser with the controller's context and is rebuilt on each
 * recomposition. A missing id becomes an empty string.
 */
@OptIn(ExperimentalMaterialNavigationApi::class)
internal fun NavGraphBuilder.addKickUserConfirmationSheet(navController: NavController, innerPadding: PaddingValues, streamId: String, component: KoinComponent) {
    bottomSheet(
        route = Route.KickUserRoute.path,
    ) {
        val meta = ConfirmationMeta.forRemoveUser(navController.context)

        val userId = it.arguments?.getString("userId") ?: ""

        val viewModel: GroupViewModel = remember {
            component.getKoin().getScope(streamId).get(parameters = streamScopeParameters(streamId))
        }
        // Only the negative and neutral buttons are wired: negative confirms the removal through
        // the group view model, and neutral cancels.
        ConfirmationBottomSheet(innerPadding = innerPadding, confirmationMeta = meta,
            onNegativeClick = KickUserConfirmed(viewModel, userId, navController)::confirm,
            onNeutralClick = CancelKick(navController)::cancel)
    }
}

/**
 * Chooses which nested graph the NavHost starts on. With no features, withGroups alone decides:
 * true gives LeaderboardRoot, false gives ProfileRoot.
 */
private fun getStartRoot(features: FeaturesConfig?, withGroups: Boolean): Root2 {
    if (features == null) {
        return if (withGroups) Root2.LeaderboardRoot else Root2.ProfileRoot
    }
    // The first match wins. For example, with leaderboard off, friends on and withGroups true, the
    // result is FriendsRoot; with withGroups false and profile off, it falls through to
    // SettingsRoot.
    return when {
        features.leaderboardNavigationTabConfig.enabled && withGroups -> Root2.LeaderboardRoot
        features.friendsNavigationTabConfig.enabled && withGroups -> Root2.FriendsRoot
        features.profileNavigationTabConfig.enabled -> Root2.ProfileRoot
        else -> Root2.SettingsRoot
    }
}

/**
 * Root composable of the container. It resolves the stream's view models, derives feature flags,
 * shape and legal-page navigation, then lays out a Scaffold with the tab bar and a
 * bottom-sheet-aware NavHost that holds every graph above.
 */
@OptIn(ExperimentalMaterialNavigationApi::class)
@Composable
internal fun BottomBarNavigation(
    modifier: Modifier = Modifier,
    streamId: String,
    component: KoinComponent,
    navController: NavHostController,
    bottomSheetNavigator: BottomSheetNavigator,
    contentHorizontalAlignment: HorizontalAlignment,
    contentVerticalAlignment: VerticalAlignment,
    withGroups: Boolean,
    isProfileVisible: Boolean,
    startRoute: String? = null,
    onResume: (() -> Unit)? = null,
    onPause: (() -> Unit)? = null,
    navigateToSettings: (() -> Unit)? = null,
) {
    // All three view models come from the Koin scope named by streamId. remember has no key, so
    // they are resolved once for the lifetime of this composable.
    val viewModel: GroupViewModel = remember {
        component.getKoin().getScope(streamId).get(parameters = streamScopeParameters(streamId))
    }
    val streamViewModel: StreamViewModel = remember {
        component.getKoin().getScope(streamId).get(parameters = streamScopeParameters(streamId))
    }
    val buffsViewModel: BuffsViewModel = remember {
        component.getKoin().getScope(streamId).get(parameters = streamScopeParameters(streamId))
    }

    val groupState = viewModel.groupState.collectAsState()
    // sdkConfig is null until the LiveData emits, so features can be null on early frames.
    val sdkConfig by streamViewModel.sdkConfig.observeAsState()
    val features = sdkConfig?.features

    // The != false check treats a missing config or flag as enabled. Only an explicit false turns
    // the profile or chat feature off.
    val isProfileEnabled = features?.profileNavigationTabConfig?.enabled != false
    val isChatEnabled = features?.chatNavigationTabConfig?.enabled != false

    val context = LocalContext.current

    // The bottom bar is hidden while the current destination's route equals one of these routes'
    // paths.
    val authRoutes = listOf(
        Route.CentralSignInRoute, Route.SignInSetupRoute, Route.SignInWithEmailRoute,
        Route.VerifySignInEmailRoute, Route.PrivacyPolicyRoute, Route.TermsOfServiceRoute
    )

    // Together with the effect below, this drives a one-time jump to startRoute. The flag becomes
    // true only after 500 ms, and only when a startRoute was given.
    var showNavigationBar by remember { mutableStateOf(false) }

    LaunchedEffect(Unit) {
        delay(500)

        showNavigationBar = startRoute != null
    }

    // Rounds all four corners by 4 dp except the one on the content's anchored side. For example,
    // LEFT with BOTTOM gives a square bottom-start corner, and LEFT with any other vertical
    // alignment gives a square top-start corner. UNSPECIFIED gives no rounding.
    val shape: Shape = when (contentHorizontalAlignment) {
        HorizontalAlignment.LEFT -> {
            RoundedCornerShape(
                topStart = if (contentVerticalAlignment == VerticalAlignment.BOTTOM) 4.dp else 0.dp,
                topEnd = 4.dp,
                bottomEnd = 4.dp,
                bottomStart = if (contentVerticalAlignment == VerticalAlignment.BOTTOM) 0.dp else 4.dp
            )
        }
        HorizontalAlignment.RIGHT -> {
            RoundedCornerShape(
                topStart = 4.dp,
                topEnd = if (contentVerticalAlignment == VerticalAlignment.BOTTOM) 4.dp else 0.dp,
                bottomEnd = if (contentVerticalAlignment == VerticalAlignment.BOTTOM) 0.dp else 4.dp,
                bottomStart = 4.dp
            )
        }

        HorizontalAlignment.UNSPECIFIED -> {
            RectangleShape
        }
    }

    // A customised terms URL opens inside the container through the "termsofservice" route. The
    // default URL is filled with the client name and handed to UrlOpener instead.
    val navigateToTerms: () -> Unit = {
        if (!AppConstants.LegalUrls.isTosUrlDefault()) {
            navController.navigate("termsofservice")
        } else {
            UrlOpener.openUrl(context, AppConstants.LegalUrls.getTosUrl().replace("{clientName}", BuffSdk.clientScope.clientName))
        }
    }

    // Same choice for the privacy policy, between the "privacypolicy" route and UrlOpener.
    val navigateToPrivacyPolicy: () -> Unit = {
        if (!AppConstants.LegalUrls.isPrivacyUrlDefault()) {
            navController.navigate("privacypolicy")
        } else {
            UrlOpener.openUrl(context, AppConstants.LegalUrls.getPrivacyUrl().replace("{clientName}", BuffSdk.clientScope.clientName))
        }
    }

    // Observed as state so the Scaffold recomposes, and the bar shows or hides, whenever the back
    // stack changes.
    val navBackStackEntry = navController.currentBackStackEntryAsState()

    Scaffold(
        modifier = modifier.background(Color.Transparent, shape).clip(shape),
        bottomBar = {
            if (navBackStackEntry.value?.destination?.route !in authRoutes.map { it.path }) {
                // The group state's newMessage flag drives the friends tab badge, and
                // isProfileVisible is passed as BottomBarTabs' withGroups.
                BottomBarTabs(navController, groupState.value.newMessage, features, isProfileVisible, onResume, onPause)
            }
        },
        backgroundColor = Color.Transparent,
        content = { innerPadding ->
            ModalBottomSheetLayout(bottomSheetNavigator, sheetBackgroundColor = Color.Transparent) {
                // The start destination is chosen from features and isProfileVisible each time
                // this composes. Every graph and sheet must be registered inside this block for
                // the controller to navigate to it.
                NavHost(navController, startDestination = getStartRoot(features, isProfileVisible).path) {
                    addLeaderboardGraph(navController, streamId, component, isProfileEnabled, navigateToSettings)
                    // Positional mapping: chat flag to withChat, profile flag to isProfileVisible,
                    // withGroups to isSignedIn, and navigateToSettings to onBack.
                    addFriendsGraph(navController, streamId, component, innerPadding, isChatEnabled, isProfileEnabled, withGroups, navigateToSettings)
                    addAccountGraph(navController, streamId, component)
                    addSettingsGraph(navController, streamId, component, innerPadding, withGroups, isProfileEnabled,
                        navigateToTerms, navigateToPrivacyPolicy)
                    addCentralSignIn(navController, navigateToTerms, navigateToPrivacyPolicy)
                    addSignInSetup(navController, component, buffsViewModel)
                    addSignWithEmail(navController, component, streamId, navigateToTerms, navigateToPrivacyPolicy)
                    addVerifySignInEmail(navController, streamId, component)
                    addTermsOfService(navController, component)
                    addPrivacyPolicy(navController, component)
                    addConfirmationSheet(navController, innerPadding, streamId)
                    addKickUserConfirmationSheet(navController, innerPadding, streamId, component)
                }
            }
        })

    // Runs during composition once the delayed flag is set. Clearing the flag straight after the
    // call keeps later recompositions from navigating to startRoute again.
    if (showNavigationBar && startRoute != null) {
        navController.navigate(startRoute)
        showNavigationBar = false
    }
}

/**
 * Bottom tab bar. It builds the visible tabs from the feature flags, highlights the one whose
 * graph contains the current destination, and forwards lifecycle resume and pause to the optional
 * callbacks.
 */
@Composable
internal fun BottomBarTabs(navController: NavHostController, isGroupsVisible: Boolean,
                           features: FeaturesConfig?, withGroups: Boolean = false,
                           onResume: (() -> Unit)? = null, onPause: (() -> Unit)? = null) {
    // Tab order is leaderboard, then friends (both only when withGroups), then profile, then
    // settings, which is always added last. A missing features config enables every optional tab.
    val tabs = ArrayList<Pair<TabMetadata, Root2>>()
    if (withGroups) {
        if (features?.leaderboardNavigationTabConfig?.enabled != false) {
            tabs.add(
                Pair(
                    TabMetadata(
                        dynamicStringResource(R.string.general_leaderboard),
                        R.drawable.sportbuff_ic_tab_leaderboard_outline,
                        R.drawable.sportbuff_ic_tab_leaderboard_filled, false
                    ), Root2.LeaderboardRoot
                )
            )
        }
        if (features?.friendsNavigationTabConfig?.enabled != false) {
            tabs.add(
                Pair(
                    TabMetadata(
                        dynamicStringResource(R.string.general_friends),
                        R.drawable.sportbuff_ic_tab_friends_outline,
                        R.drawable.sportbuff_ic_tab_friends_filled,
                        isGroupsVisible
                    ), Root2.FriendsRoot
                )
            )
        }
    }
    if (features?.profileNavigationTabConfig?.enabled != false) {
        tabs.add(
            Pair(
                TabMetadata(
                    dynamicStringResource(R.string.general_profile),
                    R.drawable.sportbuff_ic_tab_profile,
                    R.drawable.sportbuff_ic_tab_profile_filled, false
                ), Root2.ProfileRoot
            )
        )
    }
    tabs.add(
        Pair(
            TabMetadata(dynamicStringResource(R.string.general_settings),
                R.drawable.sportbuff_ic_tab_settings_outline,
                R.drawable.sportbuff_ic_tab_settings_filled, false
            ), Root2.SettingsRoot
        )
    )

    BottomNavigation(
        Modifier.conditional(features?.isOnlySettings == true) { height(0.dp) },
        BuffTheme.colors.navBar.default.background
    ) {
        val lifecycleOwner = LocalLifecycleOwner.current

        // Keyed on Unit, so the observer is added once when the bar enters composition and removed
        // when it leaves. It keeps the onResume and onPause captured at that time.
        DisposableEffect(Unit) {
            val observer = LifecycleEventObserver { _, event ->
                when (event) {
                    Lifecycle.Event.ON_RESUME -> onResume?.invoke()
                    Lifecycle.Event.ON_PAUSE -> onPause?.invoke()
                    else -> Unit
                }
            }
            lifecycleOwner.lifecycle.addObserver(observer)
            onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
        }

        // Re-read on every back stack change so the selection and icons follow navigation.
        val currentDestination = navController.currentBackStackEntryAsState().value?.destination

        tabs.forEach { (metadata, route) ->
            val selected = currentDestination?.hierarchy?.any { destination -> destination.route == route.path } == true
            val finalColor: Color
            val icon: Int
            if (selected) {
                finalColor = BuffTheme.colors.navBar.selected.background
                icon = metadata.iconActive
            } else {
                finalColor = BuffTheme.colors.navBar.default.background
                icon = metadata.iconNormal
            }

            Row(
                Modifier.weight(1f).padding(horizontal = 4.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                BottomNavigationItem(
                    selected = selected,
                    onClick = { navController.navigate(route.path) },
                    icon = {
                        Box {
                            Icon(
                                painter = painterResource(icon),
                                contentDescription = null,
                            )
                            // Draws a 6 dp red dot at the icon's top-end corner when the tab's
                            // metadata asks for a notification.
                            if (metadata.showNotification) {
                                Box(Modifier.align(Alignment.TopEnd).size(6.dp).background(Color.Red, CircleShape))
                            }
                        }
                    },
                    modifier = Modifier.background(finalColor, RoundedCornerShape(4.dp)),
                    label = { Text(text = metadata.title) },
                    alwaysShowLabel = true,
                    selectedContentColor = BuffTheme.colors.navBar.selected.text,
                    unselectedContentColor = BuffTheme.colors.navBar.default.text
                )
            }
        }
    }
}
