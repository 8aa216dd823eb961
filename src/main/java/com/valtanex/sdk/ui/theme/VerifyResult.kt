package com.valtanex.sdk.ui.theme

import androidx.compose.ui.unit.Dp

/**
 * Sizes of a question card and of its answer tiles: normal and highlighted tiles, grid tiles,
 * strokes and footer icons.
 */
internal class VerifyResult(
    val cardWidth: Dp,
    val narrowCardWidth: Dp,
    val tileWidthNormal: Dp,
    val tileHeightNormal: Dp,
    val tileFooterHeightNormal: Dp,
    val tileWidthHighlight: Dp,
    val tileHeightHighlight: Dp,
    val tileFooterHeightHighlight: Dp,
    val tileMarginVertical: Dp,
    val gridTileHeightNormal: Dp,
    val gridTileHeightHighlight: Dp,
    val gridTileFooterWidthNormal: Dp,
    val cardStroke: Dp,
    val cardStrokeSelected: Dp,
    val footerImageSize: Dp,
    val arrowIconSize: Dp,
)
