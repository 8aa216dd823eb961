/*
 * Turns percentage margins into dp padding for an aligned element. Each offset is clamped to 0–100
 * percent, scaled by the available pixels, converted to dp, and applied only on the side the
 * alignment anchors to. Both dp overloads take their converter from the current density.
 */
package com.valtanex.sdk.ui.compose.decor

import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.valtanex.sdk.models.HorizontalAlignment
import com.valtanex.sdk.models.VerticalAlignment
import kotlin.math.roundToInt

@Composable
internal fun PercentageMargins.dp(
    horizontalAlignment: HorizontalAlignment,
    verticalAlignment: VerticalAlignment,
    horizontalSpace: Float,
    verticalSpace: Float
): DpMargins {
    val density = LocalDensity.current
    return computePadding(
        horizontalAlignment,
        verticalAlignment,
        horizontalSpace,
        verticalSpace,
        remember(density) { { px: Int -> with(density) { px.toDp() } } }
    )
}

internal fun PercentageMargins.computePadding(
    horizontalAlignment: HorizontalAlignment,
    verticalAlignment: VerticalAlignment,
    horizontalSpace: Float = Resources.getSystem().displayMetrics.widthPixels.toFloat(),
    verticalSpace: Float = Resources.getSystem().displayMetrics.heightPixels.toFloat(),
    pxToDp: (Int) -> Dp
): DpMargins {
    // Example: horizontalOffset 10 over 1080 px gives 108 px; an offset of 150 is clamped to 100
    // percent, which is the full 1080.
    val offsetHorizontal = horizontalOffset.div(100f).coerceIn(0f, 1f) * horizontalSpace
    // A NaN offset passes through coerceIn and an infinite space passes through the product; both
    // become 0.dp instead of reaching roundToInt, which throws on NaN.
    val offsetHorizontalDp = if (!offsetHorizontal.isInfinite() && !offsetHorizontal.isNaN()) {
        pxToDp(offsetHorizontal.roundToInt())
    } else {
        0.dp
    }
    val offsetVertical = verticalOffset.div(100f).coerceIn(0f, 1f) * verticalSpace
    val offsetVerticalDp = if (!offsetVertical.isInfinite() && !offsetVertical.isNaN()) {
        pxToDp(offsetVertical.roundToInt())
    } else {
        0.dp
    }
    // Only LEFT/RIGHT and TOP/BOTTOM place an offset, so any other alignment leaves both sides of
    // that axis at zero.
    val startPadding = if (horizontalAlignment == HorizontalAlignment.LEFT) {
        offsetHorizontalDp
    } else 0.dp

    val topPadding = if (verticalAlignment == VerticalAlignment.TOP) {
        offsetVerticalDp
    } else 0.dp

    val endPadding = if (horizontalAlignment == HorizontalAlignment.RIGHT) {
        offsetHorizontalDp
    } else 0.dp

    val bottomPadding = if (verticalAlignment == VerticalAlignment.BOTTOM) {
        offsetVerticalDp
    } else 0.dp

    return DpMargins(
        start = startPadding,
        end = endPadding,
        top = topPadding,
        bottom = bottomPadding
    )
}

/**
 * The defaults measure against the whole display's pixels, not the parent's size.
 */
@Composable
internal fun PercentageMargins.dp(
    horizontalAlignment: HorizontalAlignment,
    verticalAlignment: VerticalAlignment
): DpMargins {
    val density = LocalDensity.current
    return computePadding(
        horizontalAlignment,
        verticalAlignment,
        pxToDp = remember(density) { { px: Int -> with(density) { px.toDp() } } }
    )
}
