package reactionmodel

import com.valtanex.sdk.domain.model.DirectionConfig
import emoji.Reaction

/**
 * The stream's reaction configuration: whether reactions are on, the bar's direction and the
 * reactions offered.
 */
data class AvailableReactionItem(
    val isActive: Boolean,
    val direction: DirectionConfig,
    val reactionList: List<Reaction>,
)
