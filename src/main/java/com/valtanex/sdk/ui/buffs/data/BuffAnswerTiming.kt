package com.valtanex.sdk.ui.buffs.data

/**
 * When an answer's result shows: requested while the viewer has not voted, for the buff's summary
 * and results durations (seconds).
 */
data class BuffAnswerTiming(
    val isShowRequested: Boolean,
    val summaryDuration: Int,
    val resultsDuration: Int,
)
