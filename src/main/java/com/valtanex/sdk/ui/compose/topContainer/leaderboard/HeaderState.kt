/*
 * Lists four header states, with ordinals in declaration order from TOP at 0 to HIDE at 3.
 */
package com.valtanex.sdk.ui.compose.topContainer.leaderboard

enum class HeaderState {
    TOP,
    BOTTOM,
    CENTER,
    HIDE,
}
