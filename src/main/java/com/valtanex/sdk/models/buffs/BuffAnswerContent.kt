/*
 * Holds one buff answer option: localised text, points, correctness, counted votes and optional
 * colours.
 */
package com.valtanex.sdk.models.buffs

import com.valtanex.sdk.data.api.models.voteable.LocalisationTextColored

data class BuffAnswerContent(
    val answerId: String,
    val option: List<LocalisationTextColored>,
    val points: Int,
    val isCorrect: Boolean,
    val votesCounted: Int,
    val backgroundColor: Int?,
    val foregroundColor: Int?,
)
