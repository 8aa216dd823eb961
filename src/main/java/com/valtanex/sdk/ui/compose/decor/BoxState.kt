/*
 * Two states a collapsible area can be in, collapsed or expanded.
 */
package com.valtanex.sdk.ui.compose.decor

internal enum class BoxState {
    Collapsed,
    Expanded
}
