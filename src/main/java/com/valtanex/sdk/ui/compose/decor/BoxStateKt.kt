/*
 * Maps each BoxState to the other one, so a toggle is a single call.
 */
package com.valtanex.sdk.ui.compose.decor

internal fun BoxState.opposite(): BoxState = when (this) {
    BoxState.Collapsed -> BoxState.Expanded
    BoxState.Expanded -> BoxState.Collapsed
}
