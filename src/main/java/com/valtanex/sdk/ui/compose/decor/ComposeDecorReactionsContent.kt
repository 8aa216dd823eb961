package com.valtanex.sdk.ui.compose.decor

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.valtanex.sdk.ui.auth.AuthViewModel
import com.valtanex.sdk.ui.compose.reactions.ReactionUiModel
import com.valtanex.sdk.ui.compose.reactions.Reactions
import com.valtanex.sdk.ui.compose.topContainer.Route
import com.valtanex.sdk.ui.stream.StreamViewModel
import e8.h_2

/**
 * Shows reactions over the box while the sheet flag is open; a reaction that needs sign-in routes
 * to central sign-in instead.
 */
class ComposeDecorReactionsContent(
    private val authViewModel: AuthViewModel,
    private val streamViewModel: StreamViewModel,
    private val hasToken: Boolean,
    private val availableReaction: h_2,
    private val reactions: SnapshotStateMap<ReactionUiModel, Long>,
    private val onRoute: (String) -> Unit,
    private val state: MutableState<Boolean>
) {
    @Composable
    fun BoxScope.Content() {
        val isOpen = isSheetOpen(state)
        Reactions(
            authViewModel = authViewModel,
            streamViewModel = streamViewModel,
            isUiVisible = isOpen,
            hasToken = hasToken,
            availableReaction = availableReaction,
            shownReactions = reactions,
            removeItem = { item -> reactions.remove(item) },
            onAuthNeeded = { onRoute(Route.CentralSignInRoute.route) },
            onActionPerformed = { reaction -> streamViewModel.sendReaction(reaction) },
            updateCounter = {
                ComposeDecorToggle(state).invoke()
            }
        )
    }
}
