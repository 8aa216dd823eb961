/*
 * Turns domain reaction data into Compose UI models. Size tiers map to fixed dp sizes and speed
 * tiers map to multipliers. Direction becomes the start-position percentage, duration becomes the
 * delay, and the remaining fields are copied across.
 */
package com.valtanex.sdk.ui.stream

import androidx.compose.ui.unit.dp
import com.valtanex.sdk.domain.model.ReactionSize
import com.valtanex.sdk.domain.model.ReactionSpeed
import com.valtanex.sdk.ui.compose.reactions.ReactionUiModel
import reactions.ReactionData

internal fun List<ReactionData>.toComposeReactions(): List<ReactionUiModel> =
    map { reaction ->
        val px = when (reaction.size) {
            ReactionSize.SMALL -> 24.dp
            ReactionSize.MEDIUM -> 36.dp
            ReactionSize.LARGE -> 48.dp
            ReactionSize.XLARGE -> 60.dp
        }
        // Relative to NORMAL at 1.0, SLOW scales by 0.8 and FAST by 1.25.
        val speedMultiplier = when (reaction.speed) {
            ReactionSpeed.SLOW -> 0.8f
            ReactionSpeed.NORMAL -> 1.0f
            ReactionSpeed.FAST -> 1.25f
        }
        ReactionUiModel(
            id = reaction.id,
            imageUrl = reaction.imageUrl,
            bitmap = reaction.bitmap,
            size = px,
            speed = speedMultiplier,
            startPositionPercentage = reaction.direction,
            delay = reaction.duration,
            isLocal = reaction.isMine,
        )
    }
