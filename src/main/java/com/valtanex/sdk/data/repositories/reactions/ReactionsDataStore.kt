/*
 * Contract for replacing the whole reaction configuration and observing the latest value as a
 * Flow.
 */
package com.valtanex.sdk.data.repositories.reactions

import reactionmodel.AvailableReactionItem
import kotlinx.coroutines.flow.Flow

interface ReactionsDataStore {
    fun storeReactions(reactionsConfig: AvailableReactionItem)
    val reactions: Flow<AvailableReactionItem>
}
