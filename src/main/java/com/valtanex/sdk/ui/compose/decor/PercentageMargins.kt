package com.valtanex.sdk.ui.compose.decor

/**
 * Where the overlay sits, as offsets in percent (0..100) of the free horizontal and vertical space.
 */
data class PercentageMargins(
    val horizontalOffset: Float,
    val verticalOffset: Float,
)
