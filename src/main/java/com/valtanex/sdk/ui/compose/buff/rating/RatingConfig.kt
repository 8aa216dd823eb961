/*
 * Groups density, paddings, widths, star margins and font size for the rating layout.
 */
package com.valtanex.sdk.ui.compose.buff.rating

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

/**
 * Every property is read-only, but animationSpec's transition state can still change.
 */
class RatingConfig(
	val density: Density,
	val horizontalPadding: Dp,
	val animationSpec: MutableTransitionState<Boolean>,
	val cardWidth: Dp,
	val sliderWidth: Dp,
	val starsMarginTop: Dp,
	val starsMarginBottom: Dp,
	val averageRatingMarginBottom: Dp,
	val starsMarginHorizontal: Dp,
	val starsMarginBetween: Dp,
	val averageFontSize: TextUnit,
)
