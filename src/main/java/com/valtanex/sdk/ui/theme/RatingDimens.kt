package com.valtanex.sdk.ui.theme

import androidx.compose.ui.unit.Dp

/**
 * Margins around the stars of a rating card; the "WithTitle" variants apply when the average
 * rating is shown under the stars.
 */
internal class RatingDimens(
    val starsMarginTop: Dp,
    val starsMarginTopWithTitle: Dp,
    val starsMarginBottom: Dp,
    val starsMarginBottomWithTitle: Dp,
    val starsMarginHorizontal: Dp,
    val starsMarginBetween: Dp,
    val averageRatingMarginBottom: Dp,
)
