/*
 * Holds one reaction's display data: its image source, optional bitmap, size, speed, start
 * position, delay, and whether it is local.
 */
package com.valtanex.sdk.ui.compose.reactions

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.unit.Dp

data class ReactionUiModel(
    val id: String,
    val imageUrl: String,
    val bitmap: ImageBitmap?,
    val size: Dp,
    val speed: Float,
    val startPositionPercentage: Float,
    val delay: Int,
    val isLocal: Boolean
)
