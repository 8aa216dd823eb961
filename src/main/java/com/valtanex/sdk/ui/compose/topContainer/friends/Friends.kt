/*
 * Builds the Friends tab of a stream. Friends resolves the group, stream and auth view models from
 * the Koin scope named by the stream id and starts a group refresh, then FriendsScreen collects
 * the group state and passes it down. FriendsDefaultScreen shows either a create-group button or
 * the invite code, plus a waiting line once a group id exists. Joining while already in a group
 * and refreshing the code both go through showConfirmation. A true "confirmation" flag on the
 * current back stack entry then triggers refreshInviteCode, and NavigateToLeaderBoard reacts to
 * each new state by unlocking a group or opening the leaderboard.
 */
package com.valtanex.sdk.ui.compose.topContainer.friends

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.res.painterResource
import androidx.navigation.NavController
import com.valtanex.sdk.ui.compose.scaledBy
import com.valtanex.sdk.AppResources
import com.valtanex.sdk.common.extensions.streamScopeParameters
import com.valtanex.sdk.ui.auth.AuthViewModel
import com.valtanex.sdk.ui.component.ActionButton
import com.valtanex.sdk.ui.component.ConfirmationMeta
import com.valtanex.sdk.ui.component.Destination
import com.valtanex.sdk.ui.compose.dynamicStringResource
import com.valtanex.sdk.ui.compose.gesturesDisabled
import com.valtanex.sdk.ui.compose.roundedShape
import com.valtanex.sdk.ui.compose.buff.common.GradientCard
import com.valtanex.sdk.ui.compose.topContainer.Route
import com.valtanex.sdk.ui.compose.topContainer.login.SignInBannerFlex
import com.valtanex.sdk.ui.group.GroupUiState
import com.valtanex.sdk.ui.group.GroupViewModel
import com.valtanex.sdk.ui.stream.StreamViewModel
import com.valtanex.sdk.ui.theme.BuffTheme
import logging.ErrorLogger
import org.koin.core.component.KoinComponent
import l8.BuffButtonDefaults

@Composable
internal fun CheckBackNavigationState(
    navController: NavController,
    deleteGroup: () -> Unit,
) {
    // A null back stack entry or a missing "confirmation" key leaves the observed state null, so
    // the callback is not run.
    val navBackStackEntry = navController.currentBackStackEntry
    // The LiveData is observed as Compose state, so a change to the saved flag recomposes this
    // function and re-checks it.
    val canGoBackToStream = navBackStackEntry?.savedStateHandle
        ?.getLiveData<Boolean>("confirmation")
        ?.observeAsState()
    // The check runs during composition, so the callback fires on every recomposition in which the
    // value is still true, not only once when it changes.
    if (canGoBackToStream?.value == true)
        deleteGroup.invoke()
}

@Composable
internal fun CheckGroupState(
    groupState: GroupUiState,
    streamViewModel: StreamViewModel,
    authViewModel: AuthViewModel,
    createGroup: () -> Unit,
    refreshCode: () -> Unit,
    onJoinClicked: () -> Unit,
    onSignInClicked: () -> Unit,
    showConfirmation: (String, ConfirmationMeta) -> Unit,
) {
    val context = LocalContext.current
    // Joining is only direct when the user has no group id. Otherwise the group id and a leave
    // confirmation are passed to showConfirmation: owners get forLeaveMyGroup, which carries the
    // JOIN_GROUP destination, and other members get forLeaveGroup.
    FriendsDefaultScreen(
        uiState = groupState,
        streamViewModel = streamViewModel,
        authViewModel = authViewModel,
        createGroup = createGroup,
        refreshCode = refreshCode,
        onJoinClicked = { if (!groupState.hasId) onJoinClicked.invoke() else showConfirmation.invoke(groupState.group.id, if (groupState.group.isOwner) ConfirmationMeta.forLeaveMyGroup(context, Destination.JOIN_GROUP) else ConfirmationMeta.forLeaveGroup(context)) },
        onSignInClicked = onSignInClicked,
    )
}

@Composable
internal fun Friends(
    navController: NavController,
    streamId: String,
    component: KoinComponent,
    onJoinClicked: () -> Unit,
    showConfirmation: (String, ConfirmationMeta) -> Unit,
    showLeaderboard: (String, String) -> Unit,
) {
    // All three view models come from the Koin scope whose id is streamId, with the same stream
    // parameters. remember has no key, so a different streamId on a later recomposition keeps the
    // instances resolved the first time.
    val groupViewModel = remember { component.getKoin().getScope(streamId).get<GroupViewModel>(parameters = streamScopeParameters(streamId)) }
    val streamViewModel = remember { component.getKoin().getScope(streamId).get<StreamViewModel>(parameters = streamScopeParameters(streamId)) }
    val authViewModel = remember { component.getKoin().getScope(streamId).get<AuthViewModel>(parameters = streamScopeParameters(streamId)) }
    // Keyed on the remembered view model, so the refresh runs once when this enters composition
    // rather than on every recomposition.
    LaunchedEffect(groupViewModel) {
        groupViewModel.refreshGroupData()
    }
    FriendsScreen(
        navController = navController,
        groupViewModel = groupViewModel,
        streamViewModel = streamViewModel,
        authViewModel = authViewModel,
        onJoinClicked = {
            groupViewModel.resetVerification()
            onJoinClicked.invoke()
        },
        showConfirmation = showConfirmation,
        showLeaderboard = showLeaderboard,
    )
}

/**
 * Default Friends screen: lets the user create or join a group, and shows the sign-in banner
 * to guests
 */
@Composable
fun FriendsDefaultScreen(
    uiState: GroupUiState,
    streamViewModel: StreamViewModel,
    authViewModel: AuthViewModel,
    createGroup: () -> Unit,
    refreshCode: () -> Unit,
    onJoinClicked: () -> Unit,
    onSignInClicked: () -> Unit,
) {
    // Guest status drives two things below: gestures on the content column are disabled, and the
    // sign-in banner is added.
    val isGuest by authViewModel.isGuest
    val signUpConfig = streamViewModel.signUpConfig.observeAsState()
    // messages stays null until signUpConfig emits. The banner then receives a null text.
    val messages = signUpConfig.value?.signUpMessages
    GradientCard(
        modifier = Modifier.fillMaxSize(),
        shape = roundedShape(),
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(start = 12.dp, top = 0.dp, end = 12.dp, bottom = 12.dp)
                .gesturesDisabled(isGuest),
        ) {
            FriendsScreenHeader(onJoinClicked = onJoinClicked)
            FriendsScreenDescription(modifier = Modifier.padding(top = 6.dp))
            FriendsScreenCode(
                modifier = Modifier.padding(top = 6.dp),
                uiState = uiState,
                createGroup = createGroup,
                refreshCode = refreshCode,
            )
            FriendsScreenWaitingText(
                uiState = uiState,
                modifier = Modifier.padding(2.dp).fillMaxWidth(),
            )
        }
        // The banner is emitted after the Column inside the same GradientCard content, and only
        // for guests.
        if (isGuest) SignInBannerFlex(
            modifier = Modifier.fillMaxWidth(),
            showOverlay = true,
            onSignInClicked = onSignInClicked,
            text = messages?.get()?.friendsTab,
        )
    }
}

/**
 * Friends screen: observes the group state, opens the leaderboard when the group is ready
 * and wires the group actions to confirmations
 */
@Composable
fun FriendsScreen(
    navController: NavController,
    groupViewModel: GroupViewModel,
    streamViewModel: StreamViewModel,
    authViewModel: AuthViewModel,
    onJoinClicked: () -> Unit,
    showConfirmation: (String, ConfirmationMeta) -> Unit,
    showLeaderboard: (String, String) -> Unit,
) = with(groupViewModel) {
    // collectAsState recomposes this screen on every emission of groupState. The verbose log
    // therefore prints on each such recomposition.
    val groupState = groupViewModel.groupState.collectAsState()
    ErrorLogger.v("Friends: ${groupState.value.group}")
    // We should navigate the user when there are enough group members
    if (groupState.value.hasId) NavigateToLeaderBoard(
        state = groupState.value,
        unlockGroup = { groupId ->
            unlockGroup(groupId)
        },
        showLeaderboard = showLeaderboard
    )
    val context = LocalContext.current
    CheckGroupState(
        groupState = groupState.value,
        streamViewModel = streamViewModel,
        authViewModel = authViewModel,
        createGroup = { createFriendsGroup() },
        refreshCode = {
            val groupId = groupViewModel.groupState.value.group.id
            showConfirmation.invoke(groupId, ConfirmationMeta.forRefreshInviteCode(context)) },
        onJoinClicked = onJoinClicked,
        onSignInClicked = { navController.navigate(Route.CentralSignInRoute.path) },
        showConfirmation = showConfirmation,
    )
    // The callback given to CheckBackNavigationState here refreshes the invite code.
    CheckBackNavigationState(navController = navController) {
        refreshInviteCode()
    }
}

/**
 * Handle when user gets added to group and navigate app to Leaderboard
 * @param state provide state reference
 */
@Composable
fun NavigateToLeaderBoard(
    state: GroupUiState,
    showLeaderboard: (String, String) -> Unit,
    unlockGroup: (String) -> Unit,
) = LaunchedEffect(rememberUpdatedState(state).value) {
    // With id "g1": one member in a locked group calls unlockGroup("g1"), and one member in an
    // unlocked group does nothing. Three members call showLeaderboard("g1", channelId), and a null
    // channelId becomes "". An empty id skips both branches.
    state.group.also {
        if (it.id.isNotEmpty())
            if (it.membersCount < 2) {
                if (it.isLocked) {
                    unlockGroup(it.id)
                }
            } else showLeaderboard.invoke(it.id, it.channelId ?: "")
    }
}

@Composable
fun FriendsScreenCode(
    uiState: GroupUiState,
    modifier: Modifier = Modifier,
    createGroup: () -> Unit,
    refreshCode: () -> Unit,
) {
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(4.dp),
        color = BuffTheme.colors.floatingPanel.profile,
    ) {
        Column(
            modifier = Modifier.padding(8.dp).fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            // hasId picks both the heading string and the body. With an id, the invite-code view
            // is shown and refresh is wired through. Without one, a create-group button is shown.
            val groupSetup = uiState.hasId
            Text(
                text = dynamicStringResource(if (groupSetup) AppResources.StringRes.friends_inviteCode else AppResources.StringRes.friends_inviteFriends),
                style = BuffTheme.typography.sdkTextStyles.body.copy(
                    color = BuffTheme.colors.floatingPanel.defaultColor.text,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = TextUnit.Unspecified,
                    textAlign = TextAlign.Start,
                    lineHeight = 16.sp,
                ),
            )
            if (groupSetup) {
                GroupCodeView(
                    group = uiState.group,
                    onRefresh = { refreshCode() },
                )
            } else {
                ActionButton(
                    text = dynamicStringResource(AppResources.StringRes.friends_createGroup),
                    modifier = Modifier.fillMaxWidth(),
                    style = BuffButtonDefaults.secondaryTextStyle().copy(
                        fontSize = 14.sp,
                        letterSpacing = TextUnit.Unspecified,
                        lineHeight = 20.sp,
                    ),
                    onClick = { createGroup() },
                )
            }
        }
    }
}

@Composable
internal fun FriendsScreenDescription(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(space = 4.dp),
    ) {
        // Three fixed bullet lines from string resources, spaced 4.dp apart by the Column
        // arrangement.
        FriendsScreenDescriptionItem(dynamicStringResource(AppResources.StringRes.friends_bulletList1))
        FriendsScreenDescriptionItem(dynamicStringResource(AppResources.StringRes.friends_bulletList2))
        FriendsScreenDescriptionItem(dynamicStringResource(AppResources.StringRes.friends_bulletList3))
    }
}

@Composable
fun FriendsScreenDescriptionItem(title: String) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The Box centres both images on top of each other, so the tick is drawn over the tinted
        // 20.dp background.
        Box(contentAlignment = Alignment.Center) {
            // The tint colours the background shape with the panel accent colour. The tick image
            // above it keeps its own colours.
            Image(
                painter = painterResource(id = AppResources.DrawableRes.sportbuff_ic_tick_background),
                contentDescription = title,
                modifier = Modifier.size(20.dp),
                colorFilter = ColorFilter.tint(BuffTheme.colors.floatingPanel.accent.default.background),
            )
            // Both images reuse the bullet text as contentDescription.
            Image(
                painter = painterResource(id = AppResources.DrawableRes.sportbuff_ic_tick1),
                contentDescription = title,
                modifier = Modifier.padding(end = 2.dp),
            )
        }
        // Horizontal padding of 8.dp separates the text from the tick icon.
        Text(
            text = title,
            modifier = Modifier.padding(horizontal = 8.dp),
            style = BuffTheme.typography.sdkTextStyles.caption.copy(
                color = BuffTheme.colors.floatingPanel.defaultColor.text,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                letterSpacing = 12.sp.scaledBy(0.02F),
                textAlign = TextAlign.Start,
                lineHeight = 18.sp,
            ),
        )
    }
}

/**
 * Friend header contains Title for Friend screen
 */
@Composable
fun FriendsScreenHeader(onJoinClicked: () -> Unit) {
    // SpaceBetween pushes the title to the start and the join button to the end. The button's
    // start padding keeps a gap when the title is long.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = dynamicStringResource(AppResources.StringRes.friends_playWithFriends),
            style = BuffTheme.typography.sdkTextStyles.title.copy(
                color = BuffTheme.colors.floatingPanel.defaultColor.text,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 14.sp.scaledBy(0.02F),
                textAlign = TextAlign.Start,
                lineHeight = 20.sp,
            ),
        )
        ActionButton(
            text = dynamicStringResource(AppResources.StringRes.friends_joinGroup),
            modifier = Modifier.padding(start = 8.dp),
            colors = BuffButtonDefaults.primaryButtonColors(),
            style = BuffButtonDefaults.primaryButtonTextStyle().copy(
                fontSize = 12.sp,
                letterSpacing = TextUnit.Unspecified,
                lineHeight = 16.sp,
            ),
            onClick = { onJoinClicked() },
        )
    }
}

/**
 * Without a group id this emits nothing, so the column below the code panel has no waiting line.
 */
@Composable
fun FriendsScreenWaitingText(
    uiState: GroupUiState,
    modifier: Modifier = Modifier,
) {
    // Once the group is generated, the user can let friends join
    if (uiState.hasId) Text(
        text = dynamicStringResource(AppResources.StringRes.friends_waitingFriendsToJoin),
        modifier = modifier,
        style = BuffTheme.typography.sdkTextStyles.caption.copy(
            color = BuffTheme.colors.floatingPanel.defaultColor.text,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            letterSpacing = TextUnit.Unspecified,
            textAlign = TextAlign.Center,
            lineHeight = 14.sp,
        ),
    )
}
