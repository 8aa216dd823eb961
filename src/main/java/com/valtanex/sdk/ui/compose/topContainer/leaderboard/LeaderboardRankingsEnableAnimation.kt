package com.valtanex.sdk.ui.compose.topContainer.leaderboard

import coil.request.ImageRequest

private object LeaderboardRankingsEnableAnimation : (ImageRequest.Builder) -> Unit {
    override fun invoke(builder: ImageRequest.Builder) {
        // Builder option passed as true; name says this enables animation.
        builder.i(true)
    }
}
