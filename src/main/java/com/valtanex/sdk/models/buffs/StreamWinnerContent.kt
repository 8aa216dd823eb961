/*
 * Holds the content of a stream-winner buff: resolve time, an optional badge and sponsors, author
 * and question localisations, and a leaderboard id.
 */
package com.valtanex.sdk.models.buffs

import com.valtanex.sdk.data.api.models.common.Localisation

data class StreamWinnerContent(
    override val timeToResolve: Int,
    override val headerBadge: Badge?,
    override val sponsor: List<Sponsor>?,
    override val author: List<Localisation>?,
    override val question: List<Localisation>,
    val leaderboardId: String
) : BuffContent() {

    /**
     * Passing the same leaderboardId makes a shallow copy, so the lists stay shared with this
     * instance.
     */
    override fun clone(): StreamWinnerContent {
        return copy(leaderboardId = leaderboardId)
    }

}
