package com.valtanex.sdk.ui.buffs.data

/**
 * When an answer's card shows its outcome: whether showing is still requested (no vote yet) and
 * how long, in seconds, the summary and the results stay up.
 */
data class BuffAnswerTiming(
    val isShowRequested: Boolean,
    val summaryDuration: Int,
    val resultsDuration: Int,
)
