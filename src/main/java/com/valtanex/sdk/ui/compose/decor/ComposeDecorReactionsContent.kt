/*
 * Connects the reactions overlay to the stream and auth view models and to two pieces of shared
 * state: the map of reactions on screen and the flag for whether the emoji selector is open.
 * Removing a reaction edits the map, and toggling the selector flips the flag through
 * ComposeDecorToggle, so both changes recompose their readers.
 */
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
import reactionmodel.AvailableReactionItem

internal class ComposeDecorReactionsContent(
    private val authViewModel: AuthViewModel,
    private val streamViewModel: StreamViewModel,
    private val reactionsEnabled: Boolean,
    private val availableReaction: AvailableReactionItem?,
    private val reactions: SnapshotStateMap<ReactionUiModel, Long>,
    private val onRoute: (String) -> Unit,
    private val state: MutableState<Boolean>
) {
    @Composable
    fun BoxScope.Content() {
        // Reading state here subscribes Content to it, so each toggle recomposes with the new
        // selector visibility.
        val isOpen = state.value
        Reactions(
            authViewModel = authViewModel,
            streamViewModel = streamViewModel,
            showEmojiSelector = isOpen,
            reactionsEnabled = reactionsEnabled,
            reactionsSettings = availableReaction,
            reactions = reactions,
            onReactionRemove = { item -> reactions.remove(item) },
            onSignInClicked = { onRoute(Route.CentralSignInRoute.path) },
            onReactionClicked = { reaction -> streamViewModel.sendReaction(reaction) },
            onSelectorToggled = ComposeDecorToggle(state)
        )
    }
}
