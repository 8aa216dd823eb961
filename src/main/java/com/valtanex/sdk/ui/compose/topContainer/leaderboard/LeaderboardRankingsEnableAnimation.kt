/*
 * Configures a Coil ImageRequest builder to crossfade the loaded image; the header painter in
 * LeaderboardRankingsContent uses it.
 */
package com.valtanex.sdk.ui.compose.topContainer.leaderboard

import coil.request.ImageRequest

private object LeaderboardRankingsEnableAnimation : (ImageRequest.Builder) -> Unit {
    override fun invoke(builder: ImageRequest.Builder) {
        // Fades the loaded image in.
        builder.crossfade(true)
    }
}
