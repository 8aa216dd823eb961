/*
 * Bundles the language, standings and leaderboard name for the stream winner buff as a BuffBase.
 * getTitle returns the language, and isDismissible returns allowGamePoints.
 */
package com.valtanex.sdk.ui.buffs.data

import com.valtanex.sdk.models.leaderboard.StandingUser

/**
 * Parameters for the stream winner compiler
 *
 * @see BuffBase
 */
data class StreamWinnerCompilerParams(
    internal val language: String,
    internal val standings: List<StandingUser>?,
    internal val leaderBoardName: String,
    private val allowGamePoints: Boolean = true
) : BuffBase() {
    /**
     * Takes only the language from DefaultCompilerParams, so allowGamePoints keeps its default of
     * true.
     */
    constructor(
        params: DefaultCompilerParams,
        standings: List<StandingUser>?,
        leaderBoardName: String
    ) : this(
        language = params.language,
        standings = standings,
        leaderBoardName = leaderBoardName,
    )

    val standingList
        get() = standings

    override fun getTitle(): String = language
    override fun isDismissible(): Boolean = allowGamePoints
    val leaderBoardTitle: String
        get() = leaderBoardName
}
