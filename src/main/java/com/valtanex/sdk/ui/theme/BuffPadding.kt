/*
 * Holds four edge insets; as a plain class, equality is by identity.
 */
package com.valtanex.sdk.ui.theme

import androidx.compose.ui.unit.Dp

class BuffPadding(val start: Dp, val top: Dp, val end: Dp, val bottom: Dp)
