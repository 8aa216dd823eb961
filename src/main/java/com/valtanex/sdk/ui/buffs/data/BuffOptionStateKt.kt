/*
 * Produces updated BuffAnswerCompiled values by copying an answer with a new result, and maps
 * answer states to card states. A NotResolved result holds the open-vote state: withAnswerState
 * and withVoteResult change only that kind and return Resolved answers as they are, while
 * withSelectionState updates either kind. createVoteResult turns an engagement response into the
 * footer percentage that withVoteResult stores.
 */
package com.valtanex.sdk.ui.buffs.data

import com.valtanex.sdk.data.api.models.voteable.VoteableEngagementResponse
import com.valtanex.sdk.ui.theme.uniformStops
import kotlin.math.roundToInt

/**
 * Animation is switched off, and the card state is computed as if not animating, so a NOT_SELECTED
 * option becomes LOWLIGHT unless multi-pick is allowed.
 */
internal fun BuffAnswerCompiled.withAnswerState(
    answerState: BuffAnswerNotResolvedState,
    allowMultiPick: Boolean,
    showItsYourPickText: Boolean,
): BuffAnswerCompiled = this.copy(
    result = (result as? AnswerState.NotResolved)?.let {
        it.copy(
            shouldAnimate = false,
            isSelected = answerState == BuffAnswerNotResolvedState.SELECTED,
            answerState = answerState,
            answerCardState = mapNotResolvedState(answerState, false, allowMultiPick),
            strokeColor = if (answerState == BuffAnswerNotResolvedState.SELECTED) it.selectedStateStrokeColor else it.unselectedStateStrokeColor,
            footerStateTextBackgroundColor = if (answerState == BuffAnswerNotResolvedState.SELECTED) it.selectedStateStrokeColor else it.unselectedStateStrokeColor,
            footerStateText = if (answerState == BuffAnswerNotResolvedState.SELECTED && !showItsYourPickText) it.yourPickText else it.footerStateText
        )
    } ?: result
)

internal fun BuffAnswerCompiled.withSelectionState(
    shouldAnimateSelection: Boolean,
    allowMultiPick: Boolean
): BuffAnswerCompiled {
    // Both kinds take the new animation flag; a NotResolved result also recomputes its card state
    // from its current answerState using that flag.
    val answer = when (val state = result) {
        is AnswerState.NotResolved -> state.copy(
            shouldAnimate = shouldAnimateSelection,
            answerCardState = mapNotResolvedState(state.answerState, shouldAnimateSelection, allowMultiPick)
        )
        is AnswerState.Resolved -> state.copy(
            shouldAnimate = shouldAnimateSelection
        )
    }
    return this.copy(result = answer)
}

internal fun BuffAnswerCompiled.withVoteResult(engagement: VoteableEngagementResponse): BuffAnswerCompiled {
    // Vote results apply only while the answer is unresolved; otherwise the same instance is
    // returned.
    val answer = result as? AnswerState.NotResolved ?: return this
    val descriptor = answer.liveAnswersFooterDescriptor
    val values = createVoteResult(answer, engagement)
    // Live mode is switched on, and both footer backgrounds take the live descriptor's stroke
    // color.
    return this.copy(
        result = answer.copy(
            footerBackgroundColor = descriptor.strokeColor,
            footerStateTextBackgroundColor = descriptor.strokeColor,
            footerValues = values,
            liveMode = true
        )
    )
}

internal val BuffAnswerCompiled.notResolvedResult: AnswerState.NotResolved?
    get() = result as? AnswerState.NotResolved

internal val BuffAnswerCompiled.resolvedResult: AnswerState.Resolved?
    get() = result as? AnswerState.Resolved

internal fun nullIfZero(value: Int): Int? = if (value == 0) null else value

/**
 * Returns the value only when it is nonzero and enabled is true, so 5 with enabled false gives
 * null.
 */
internal fun nullIfZeroOrDisabled(value: Int, enabled: Boolean): Int? =
    if (value != 0 && enabled) value else null

internal fun createVoteResult(
    result: AnswerState.NotResolved,
    engagement: VoteableEngagementResponse
): AnswerState.FooterValues {
    // Avoid any division by 0 errors
    val totalVotes = engagement.votesCounted.toFloat().coerceAtLeast(1f)

    // An answer missing from perAnswer counts as 0 votes.
    val voteCounted = engagement.perAnswer.firstOrNull { it.answerID == result.answerId }?.votesCounted
        ?: 0

    val descriptor = result.liveAnswersFooterDescriptor
    val (barColor, footerBackground) = if (result.isSelected) {
        descriptor.textColor to uniformStops(descriptor.strokeColor)
    } else {
        descriptor.textColor to uniformStops(descriptor.strokeColor)
    }

    // The share is rounded to a whole percent: 10 of 40 votes gives 25, and with no votes counted
    // the divisor is 1, so an answer with 0 votes gives 0.
    return AnswerState.FooterValues(
        footerBackground.resolveColor(),
        footerBackground,
        barColor,
        (voteCounted / totalVotes * 100).roundToInt()
    )
}

/**
 * A selected option is highlighted; an unselected one stays NORMAL while the selection animates or
 * multi-pick is allowed, and is LOWLIGHT otherwise.
 */
internal fun mapNotResolvedState(
    state: BuffAnswerNotResolvedState,
    shouldAnimateSelection: Boolean,
    allowMultiPick: Boolean,
) = when (state) {
    BuffAnswerNotResolvedState.SELECTED -> BuffAnswerCardState.HIGHLIGHT
    BuffAnswerNotResolvedState.NOT_SELECTED -> if (shouldAnimateSelection || allowMultiPick) BuffAnswerCardState.NORMAL else BuffAnswerCardState.LOWLIGHT
}

/**
 * CORRECT and VOTE answers are highlighted, INCORRECT stays NORMAL and NOT_SELECTED is dimmed to
 * LOWLIGHT.
 */
internal fun mapResolvedState(
    state: BuffAnswerResolvedState
) = when (state) {
    BuffAnswerResolvedState.CORRECT -> BuffAnswerCardState.HIGHLIGHT
    BuffAnswerResolvedState.INCORRECT -> BuffAnswerCardState.NORMAL
    BuffAnswerResolvedState.VOTE -> BuffAnswerCardState.HIGHLIGHT
    BuffAnswerResolvedState.NOT_SELECTED -> BuffAnswerCardState.LOWLIGHT
}

/** The answer's state while its buff is open for votes (a poll option), or null once resolved. */
internal fun BuffAnswerCompiled.asPollOption(): AnswerState.NotResolved? = notResolvedResult
