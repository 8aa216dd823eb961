/*
 * Holds a layout's padding, sizes, corner radius, spacing and two Long color values.
 */
package com.valtanex.sdk.ui.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Defaults can use earlier parameters, so bottomPadding 8.dp gives cornerRadius 12.dp, and
 * avatarSize matches iconSize unless set; as a plain class it has no copy or value equality.
 */
class LayoutDimensions(
    val startPadding: Dp = 1.dp,
    val topPadding: Dp = 2.dp,
    val endPadding: Dp,
    val bottomPadding: Dp,
    val cornerRadius: Dp = 4.dp + bottomPadding,
    val borderWidth: Dp,
    val titleSize: Dp = borderWidth + endPadding,
    val bodySize: Dp = 17.dp,
    val captionSize: Dp = 16.dp,
    val iconSize: Dp,
    val avatarSize: Dp = iconSize,
    val gap: Dp,
    val accentColor: Long,
    val textColor: Long
)
