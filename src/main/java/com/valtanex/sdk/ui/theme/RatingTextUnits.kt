/*
 * Holds the font size used to show an average rating.
 */
package com.valtanex.sdk.ui.theme

import androidx.compose.ui.unit.TextUnit

data class RatingTextUnits(
    val averageFontSize: TextUnit
)
