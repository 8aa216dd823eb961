package com.valtanex.sdk.ui.compose.buff.rating

import androidx.compose.animation.core.n0_2
import androidx.compose.ui.unit.Density

/**
 * Holds layout and animation values together so callers pass a single object instead of many
 * parameters.
 */
class RatingConfig(
	val density: Density,
	val cornerRadius: Float,
	val animationSpec: n0_2<Boolean>,
	val paddingStart: Float,
	val paddingEnd: Float,
	val spacing: Float,
	val itemHeight: Float,
	val itemWidth: Float,
	val elevation: Float,
	val alpha: Float,
	val durationMillis: Long,
)
