/*
 * Hosts the buffs container in the given BoxScope. It passes view models and state holders
 * straight through and turns each navigation request into a route path handed to onRoute.
 * Visibility, margins, alignment and share visibility stay State objects, so Buffs reads their
 * current values itself. Shares go through ComposeDecorTitleCallback, which adds the flag true
 * before calling onEndSharing.
 */
package com.valtanex.sdk.ui.compose.decor

import android.graphics.Bitmap
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.valtanex.sdk.models.HorizontalAlignment
import com.valtanex.sdk.models.VerticalAlignment
import com.valtanex.sdk.ui.auth.AuthViewModel
import com.valtanex.sdk.ui.buffs.BuffsViewModel
import com.valtanex.sdk.ui.compose.topContainer.Root2
import com.valtanex.sdk.ui.compose.topContainer.Route
import com.valtanex.sdk.ui.leaderboard.LeaderBoardViewModel
import com.valtanex.sdk.ui.settings.SettingsViewModel
import com.valtanex.sdk.ui.stream.StreamViewModel

/**
 * Every parameter is held as given and the class keeps no state of its own, so each recomposition
 * of Content reflects whatever the passed State objects hold at that moment.
 */
internal class ComposeDecorBuffsContent(
    private val scope: BoxScope,
    private val buffsViewModel: BuffsViewModel,
    private val leaderBoardViewModel: LeaderBoardViewModel,
    private val settingsViewModel: SettingsViewModel,
    private val authViewModel: AuthViewModel,
    private val streamViewModel: StreamViewModel,
    private val isVisible: State<Boolean>,
    private val margins: State<PercentageMargins>,
    private val horizontalAlignment: State<HorizontalAlignment>,
    private val verticalAlignment: State<VerticalAlignment>,
    private val shareIsVisible: State<Boolean>,
    private val showShareButton: Boolean,
    private val onRoute: (String) -> Unit,
    private val streamId: String,
    private val onClose: () -> Unit,
    private val onEndSharing: ((Bitmap?, String, Boolean) -> Unit)?
) {

    @Composable
    fun Content() {
        // Sign-in and the languages page use Route paths, the languages path built from streamId,
        // while profile and friends use Root2 paths; a null onEndSharing makes shares do nothing.
        scope.Buffs(
            buffsViewModel = buffsViewModel,
            leaderBoardViewModel = leaderBoardViewModel,
            settingsViewModel = settingsViewModel,
            authViewModel = authViewModel,
            streamViewModel = streamViewModel,
            buffsContainerVisibilityState = isVisible,
            buffsMarginsState = margins,
            buffsHorizontalAlignmentState = horizontalAlignment,
            buffsVerticalAlignmentState = verticalAlignment,
            shareIsVisibleState = shareIsVisible,
            showShareButton = showShareButton,
            onSignInClicked = { onRoute(Route.CentralSignInRoute.path) },
            onEmailEditRequested = { onRoute(Root2.ProfileRoot.path) },
            onFriendsPageRequested = { onRoute(Root2.FriendsRoot.path) },
            onLanguagesPageRequested = { onRoute(Route.StreamLanguagesRoute.streamLanguagesRoute(streamId)) },
            onClose = { onClose.invoke() },
            onShare = ComposeDecorTitleCallback(onEndSharing)
        )
    }
}
