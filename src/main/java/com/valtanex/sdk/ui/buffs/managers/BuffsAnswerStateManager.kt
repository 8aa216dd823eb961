/*
 * Declares the internal contract for answer state: reacting when a buff shows, selecting an answer
 * by id with timer and grid flags, showing live vote results from an engagement response, and
 * clearing held answer data.
 */
package com.valtanex.sdk.ui.buffs.managers

import com.valtanex.sdk.data.api.models.voteable.VoteableEngagementResponse
import com.valtanex.sdk.ui.buffs.data.BuffAnswerCompiled
import com.valtanex.sdk.ui.buffs.data.BuffCompiled

/**
 * Interface for managing the state of buffs answers.
 */
internal interface BuffsAnswerStateManager : BuffsStateManager {

    fun onBuffShow(state: BuffCompiled<*, *, *, *>)

    fun showLiveAnswers(engagementResponse: VoteableEngagementResponse)

    fun selectAnswer(answerId: String, startTimer: Boolean, isGridBuff: Boolean)

    var liveModeEnabled: Boolean

    fun clearAnswerData()

    var selectedAnswer: BuffAnswerCompiled?

    var selectionCount: Int
}
