/*
 * Holds three Dp values, read as first, second and third.
 */
package com.valtanex.sdk.ui.theme

import androidx.compose.ui.unit.Dp

class FloatTriple(val first: Dp, val second: Dp, val third: Dp)
