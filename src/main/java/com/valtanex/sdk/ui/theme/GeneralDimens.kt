/*
 * Holds padding on three sides plus a height that defaults to 94 dp.
 */
package com.valtanex.sdk.ui.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal class GeneralDimens(
    val startPadding: Dp,
    val topPadding: Dp,
    val endPadding: Dp,
    val height: Dp = 94.dp
)
