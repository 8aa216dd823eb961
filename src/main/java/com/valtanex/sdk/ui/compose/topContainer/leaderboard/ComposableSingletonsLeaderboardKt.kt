/*
 * Mirrors the item singleton: one reassignable composable lambda that draws nothing.
 */
package com.valtanex.sdk.ui.compose.topContainer.leaderboard

import androidx.compose.runtime.Composable

@Suppress("ClassName")
object ComposableSingletonsLeaderboardKt {
    // Empty content slot
    var `emptyLambda-1`: @Composable () -> Unit = {}
}
