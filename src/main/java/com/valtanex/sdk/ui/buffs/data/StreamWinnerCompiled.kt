/*
 * Bundles the data a stream-winner tile shows (sponsor, author, winner and self standings, card
 * width, visibility and leaderboard name) as a BuffLabel.
 */
package com.valtanex.sdk.ui.buffs.data

import androidx.compose.ui.unit.Dp
import com.valtanex.sdk.data.api.models.common.Localisation
import com.valtanex.sdk.models.buffs.Sponsor
import com.valtanex.sdk.models.leaderboard.StandingUser

data class StreamWinnerCompiled(
    private val language: String,
    val containerCardWidth: Dp,
    val sponsor: Sponsor?,
    val author: Localisation?,
    val winnerRankings: List<StandingUser>,
    val selfRanking: StandingUser,
    val isWinnerTileVisible: Boolean,
    val leaderboardName: String
) : BuffLabel() {

    /**
     * The private language string is returned as the label, which is the only way callers can read
     * it.
     */
    override fun getLabel(): String = language
}
