/*
 * Keeps the reaction configuration in memory in one StateFlow, so each store replaces the value
 * and every collector sees the latest one.
 */
package com.valtanex.sdk.data.repositories.reactions

import com.valtanex.sdk.domain.model.DirectionConfig
import reactionmodel.AvailableReactionItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

internal class ReactionsDataStoreImpl : ReactionsDataStore {
    /**
     * Starts inactive, horizontal and with no reactions, so collectors get this default before
     * anything is stored.
     */
    private val reactionsState: MutableStateFlow<AvailableReactionItem> =
        MutableStateFlow(
            AvailableReactionItem(
                isActive = false,
                direction = DirectionConfig.HORIZONTAL,
                reactionList = emptyList()
            )
        )

    override fun storeReactions(reactionsConfig: AvailableReactionItem) {
        reactionsState.update {
            reactionsConfig
        }
    }

    override val reactions: Flow<AvailableReactionItem>
        get() = reactionsState
}
