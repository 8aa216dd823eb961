package com.valtanex.sdk.ui.compose.buff.rating

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class SkewedShape(
	/**
	 * Fraction of the width where the outline starts.
	 */
	private val startRatio: Float,
	/**
	 * Fraction of the width where the outline ends.
	 */
	private val endRatio: Float
) : Shape {
	/**
	 * Ratio 1.0 still leaves start at width-1, and ratio 0.0 still leaves end at 1, so neither
	 * edge collapses onto a border.
	 */
	override fun createOutline(
		size: Size,
		layoutDirection: LayoutDirection,
		density: Density
	): Outline {
		// Start stays at least one pixel before the right edge
		val start = (size.width * startRatio).coerceAtMost(size.width - 1f)
		// End stays at least one pixel after the left edge
		val end = (size.width * endRatio).coerceAtLeast(1f)
		// Width 100 with ratios 0.3 and 0.8 gives a rectangle from x=30 to x=80 spanning the full
		// height.
		return Outline.Rectangle(
			Rect(start, 0f, end, size.height)
		)
	}
}
