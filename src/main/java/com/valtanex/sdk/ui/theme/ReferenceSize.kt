/*
 * Holds a width and height in dp, defaulting to 315 by 174.
 */
package com.valtanex.sdk.ui.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class ReferenceSize(val width: Dp = 315.dp, val height: Dp = 174.dp)
