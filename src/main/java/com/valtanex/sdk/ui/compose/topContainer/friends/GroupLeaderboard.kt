/*
 * Shows one group's leaderboard inside a gradient card. A header row shows the member count, an
 * optional chat button and a settings button, and a ranked list of standing users sits below it.
 * GroupLeaderboard resolves a GroupViewModel from the Koin scope named by streamId, starts it with
 * the group id and collects two of its state flows. GroupLeaderboardContainer then draws
 * everything from the collected LeaderboardUiState and the callbacks it receives. It also watches
 * that state and hands control back through groupRemoved once the group is flagged as removed,
 * while every other navigation step is left to the caller's lambdas.
 */
package com.valtanex.sdk.ui.compose.topContainer.friends

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valtanex.sdk.ui.compose.dynamicStringResource
import com.valtanex.sdk.ui.compose.dynamicStringResourceWithArgs
import com.valtanex.sdk.R
import com.valtanex.sdk.common.extensions.streamScopeParameters
import com.valtanex.sdk.models.leaderboard.StandingUser
import com.valtanex.sdk.ui.component.ImageWithBackground
import com.valtanex.sdk.ui.compose.buff.common.GradientCard
import com.valtanex.sdk.ui.compose.roundedShape
import com.valtanex.sdk.ui.compose.topContainer.leaderboard.LeaderboardRankings
import com.valtanex.sdk.ui.group.GroupViewModel
import com.valtanex.sdk.ui.group.LeaderboardUiState
import com.valtanex.sdk.ui.theme.BuffTheme
import org.koin.core.component.KoinComponent

@Composable
fun GroupLeaderboard(
    streamId: String,
    groupId: String,
    channelID: String,
    component: KoinComponent,
    openProfileAsLeft: Boolean,
    showSettings: Boolean,
    openProfile: (id: String, leaderboardId: String) -> Unit,
    editProfile: () -> Unit,
    openSettings: (groupId: String) -> Unit,
    openChat: (id: String, channelID: String) -> Unit,
    groupRemoved: () -> Unit,
    onStandingClick: ((user: StandingUser) -> Unit)? = null,
    onInviteClick: (() -> Unit)? = null,
) {
    // remember has no keys, so the view model is looked up once when this composable enters the
    // composition. A later streamId value keeps the instance from the first scope, and the scope
    // with that id must already be reachable through getScope.
    val groupViewModel: GroupViewModel = remember {
        component.getKoin().getScope(streamId).get<GroupViewModel>(
            parameters = streamScopeParameters(streamId)
        )
    }

    // Keyed on the view model only, so a new groupId or channelID does not rerun this. The group
    // is polled from here on, and the latest group is fetched with its leaderboard.
    LaunchedEffect(groupViewModel) {
        // groupId reaches the view model only through this call, and this call is made before
        // refreshGroupData().
        groupViewModel.getDate(groupId)
        groupViewModel.refreshGroupData()
    }

    // collectAsState keeps a subscription open while this composable stays in the composition.
    // Each new emission recomposes it and passes the fresh state down to the container.
    val uiState: LeaderboardUiState = groupViewModel.leaderboardUiStateState.collectAsState().value
    // Only the newMessage flag of the group state is read here, and it becomes the indicator on
    // the chat button.
    val hasNewChatMessage =
        groupViewModel.groupState.collectAsState().value.newMessage
    GroupLeaderboardContainer(
        uiState = uiState,
        openProfileAsLeft = openProfileAsLeft,
        showSettings = showSettings,
        openProfile = openProfile,
        editProfile = editProfile,
        openSettings = openSettings,
        openChat = openChat,
        groupRemoved = groupRemoved,
        onStandingClick = onStandingClick,
        hasNewMessage = hasNewChatMessage,
        onInviteClick = onInviteClick
    )
}

/**
 * Draws only from uiState and the lambdas and holds no view model of its own, which lets the
 * preview below drive it with a state built by hand.
 */
@Composable
fun GroupLeaderboardContainer(
    uiState: LeaderboardUiState,
    openProfileAsLeft: Boolean,
    showSettings: Boolean,
    openProfile: (id: String, leaderboardId: String) -> Unit,
    editProfile: () -> Unit,
    openSettings: (groupId: String) -> Unit,
    openChat: (id: String, channelID: String) -> Unit,
    groupRemoved: () -> Unit,
    onStandingClick: ((user: StandingUser) -> Unit)? = null,
    hasNewMessage: Boolean = false,
    onInviteClick: (() -> Unit)? = null
) {
    // Runs on every composition of the container, so the removal check does not depend on what the
    // card shows.
    NavigateToGroupHome(uiState, groupRemoved)

    GradientCard(
        modifier = Modifier.fillMaxHeight(),
        shape = roundedShape(),
        content = {
            Column(Modifier.fillMaxHeight()) {
                // showSettings is passed on as showChat, so it switches only the chat button; the
                // settings button is drawn in every case.
                GroupLeaderboardHeader(
                    uiState,
                    showChat = showSettings,
                    openSettings = openSettings,
                    openChat = openChat,
                    hasNewMessage = hasNewMessage
                )
                // Modifier.weight(1f) gives the rankings all the height left in the Column after
                // the header, so the header keeps its own size.
                GroupLeaderboardStanding(
                    uiState,
                    openProfileAsLeft,
                    openProfile,
                    editProfile,
                    Modifier.weight(1f),
                    onStandingClick,
                    onInviteClick
                )
            }
        }
    )
}

@Composable
fun GroupLeaderboardHeader(
    uiState: LeaderboardUiState,
    showChat: Boolean,
    openSettings: (groupId: String) -> Unit,
    openChat: (id: String, channelID: String) -> Unit,
    hasNewMessage: Boolean = false
) {
    Row(
        Modifier
            .fillMaxWidth()
            .heightIn(min = 30.dp)
            .padding(horizontal = 8.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The member count fills the format argument of friends_myGroupName; for example, a group
        // with 5 members passes arrayOf(5).
        Text(
            text = dynamicStringResourceWithArgs(R.string.friends_myGroupName, arrayOf<Any>(uiState.group.membersCount)),
            style = BuffTheme.typography.sdkTextStyles.body.copy(
                color = BuffTheme.colors.floatingPanel.defaultColor.text,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = TextUnit.Unspecified,
                textAlign = TextAlign.Start,
                lineHeight = 20.sp
            )
        )
        Row(
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (showChat) {
                // When the group has no channelId, the chat callback receives an empty string, so
                // openChat is never given null.
                ImageWithBackground(
                    modifier = Modifier.size(32.dp),
                    image = painterResource(R.drawable.sportbuff_ic_chat),
                    backgroundColor = BuffTheme.colors.button.secondary.background,
                    colorFilter = ColorFilter.tint(BuffTheme.colors.button.secondary.text),
                    contentDescription = dynamicStringResource(R.string.friends_chat),
                    onClick = {
                        openChat(uiState.group.id, uiState.group.channelId ?: "")
                    },
                    showIndicator = hasNewMessage,
                )
            }

            // The settings button takes the group id from the state at the time of the click.
            ImageWithBackground(
                modifier = Modifier.size(32.dp),
                image = painterResource(R.drawable.sportbuff_ic_tab_settings),
                backgroundColor = BuffTheme.colors.button.secondary.background,
                colorFilter = ColorFilter.tint(BuffTheme.colors.button.secondary.text),
                contentDescription = dynamicStringResource(R.string.general_settings),
                onClick = {
                    openSettings(uiState.group.id)
                }
            )
        }
    }
}

@Composable
fun GroupLeaderboardStanding(
    uiState: LeaderboardUiState,
    openProfileAsLeft: Boolean,
    openProfile: (id: String, leaderboardId: String) -> Unit,
    editProfile: () -> Unit,
    modifier: Modifier,
    onStandingClick: ((user: StandingUser) -> Unit)? = null,
    onInviteClick: (() -> Unit)? = null
) {
    // The group's header is GroupLeaderboardHeader above this list. The owner's actions on a member
    // (removal) are offered on that member's profile.
    LeaderboardRankings(
        modifier = modifier,
        content = uiState.standingUsers,
        openProfile = { user ->
            if (user.currentUser) {
                // The current user's own row opens the profile editor instead of a profile view,
                // and any other row sends both its id and its leaderboardId.
                editProfile()
            } else {
                openProfile(user.id, user.leaderboardId)
            }
        }
    )
}

@Composable
fun NavigateToGroupHome(state: LeaderboardUiState, groupRemoved: () -> Unit) {
    val currentState by rememberUpdatedState(state)
    // The effect is keyed on the latest state, so it reruns whenever a new state arrives. While
    // the group stays removed, every rerun calls groupRemoved again, so the callback can fire more
    // than once.
    LaunchedEffect(currentState) {
        // state and currentState hold the same value within one composition, so the check reads
        // the state that started this run.
        if (state.group.isRemoved) {
            groupRemoved()
        }
    }
}

@Preview
@Composable
fun GroupLeaderboardPreview() {
    // Builds a state with one empty standing user and default values for everything else. With
    // showSettings set to true, the chat button is drawn as well.
    GroupLeaderboardContainer(
        uiState = LeaderboardUiState(
            standingUsers = listOf(StandingUser.empty)
        ),
        openProfileAsLeft = true,
        showSettings = true,
        openProfile = { _, _ -> },
        editProfile = {},
        openSettings = {},
        openChat = { _, _ -> },
        groupRemoved = {}
    )
}
