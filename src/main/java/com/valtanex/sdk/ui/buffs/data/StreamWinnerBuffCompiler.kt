/*
 * Builds the stream winner display model from the passed standings. The first LEADERBOARD_SIZE
 * entries become the winners, the current user's entry becomes the self ranking, and the theme
 * supplies the card width.
 */
package com.valtanex.sdk.ui.buffs.data

import androidx.compose.runtime.Composable
import com.valtanex.sdk.common.extensions.nullIfEmpty
import com.valtanex.sdk.data.api.models.util.resolve
import com.valtanex.sdk.models.leaderboard.StandingUser
import com.valtanex.sdk.ui.theme.BuffTheme

internal object StreamWinnerBuffCompiler {

    const val LEADERBOARD_SIZE = 3

    @Composable
    fun assemble(
        builder: StreamWinnerBuffCompiled,
        params: StreamWinnerCompilerParams
    ): StreamWinnerCompiled {
        val standings: List<StandingUser> = params.standings ?: listOf()
        // coerceAtMost keeps subList in range: with two standings it takes subList(0, 2), and null
        // standings give an empty list.
        val top3 = standings.subList(0, LEADERBOARD_SIZE.coerceAtMost(standings.size))

        // Without a current-user entry, selfRanking is a default StandingUser. With no standings,
        // top3 is empty, so the winner tile is visible.
        return StreamWinnerCompiled(
            language = params.language,
            containerCardWidth = BuffTheme.dimens.streamWinnerDimens.width,
            sponsor = builder.content.sponsor.nullIfEmpty()?.resolve(params.language),
            author = null,
            winnerRankings = top3,
            selfRanking = standings.firstOrNull { it.currentUser } ?: StandingUser(),
            // Shown only when the current user is not among the top entries
            isWinnerTileVisible = top3.any { it.currentUser }.not(),
            leaderboardName = params.leaderBoardName
        )
    }
}
