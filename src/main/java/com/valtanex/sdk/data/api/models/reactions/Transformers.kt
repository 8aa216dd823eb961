/*
 * Maps the reactions config to domain types: reactions count as enabled only when the flag is true
 * and the list is non-empty, and any direction but "HORIZONTAL", null included, becomes VERTICAL.
 */
package com.valtanex.sdk.data.api.models.reactions

import com.valtanex.sdk.domain.model.DirectionConfig
import reactionmodel.AvailableReactionItem
import emoji.Reaction

internal fun ReactionsConfigDto.toDomainModel() = AvailableReactionItem(
    this.enabled == true && !this.availableReactions.isNullOrEmpty(),
    if (this.direction == "HORIZONTAL") DirectionConfig.HORIZONTAL else DirectionConfig.VERTICAL,
    this.availableReactions?.map { it.toDomainModel() } ?: emptyList(),
)

internal fun AvailableReaction.toDomainModel() = Reaction(
    this.id,
    this.imageURL
)
