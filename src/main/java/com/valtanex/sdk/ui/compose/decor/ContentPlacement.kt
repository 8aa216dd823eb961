package com.valtanex.sdk.ui.compose.decor

import com.valtanex.sdk.models.HorizontalAlignment
import com.valtanex.sdk.models.VerticalAlignment

/**
 * Where a dragged container ends up: the sides it is aligned to and its margins from them.
 */
internal data class ContentPlacement(
    val horizontalAlignment: HorizontalAlignment,
    val verticalAlignment: VerticalAlignment,
    val percentageMargins: PercentageMargins,
)
