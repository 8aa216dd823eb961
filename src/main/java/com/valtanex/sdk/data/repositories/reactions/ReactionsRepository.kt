/*
 * Contract for reactions: sending one, fetching the reaction stream and the available-reaction
 * config, watching config changes, and exposing the current config as a Flow.
 */
package com.valtanex.sdk.data.repositories.reactions

import reactionmodel.AvailableReactionItem
import emoji.Reaction
import reactions.ReactionData
import kotlinx.coroutines.flow.Flow

interface ReactionsRepository {
    suspend fun sendReaction(reaction: Reaction)
    suspend fun fetchReactions(): Flow<List<ReactionData>>
    suspend fun fetchAvailableReactions(): Flow<AvailableReactionItem?>
    suspend fun observeReactionConfigChanges()
    val availableReactions: Flow<AvailableReactionItem>
}
