/*
 * Builds the header badges shown on a buff card from the buff's status, type and answer list.
 * generateHeaderBadges asks for two optional badges: a type badge (the type name while the
 * question is open, or a results title on a report) and a special badge that depends on the type,
 * the status and the answer the user selected. Special badges come in three forms (correct,
 * incorrect and neutral), each made of two colored text segments. All strings come from the
 * dynamicStringResource helpers and all colors from the BuffTheme info-pill palette, so every
 * function here must run inside composition.
 */
package com.valtanex.sdk.ui.buffs.data

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.valtanex.sdk.R
import com.valtanex.sdk.models.buffs.Badge
import com.valtanex.sdk.models.buffs.BuffStatus
import com.valtanex.sdk.models.buffs.BuffType
import com.valtanex.sdk.models.buffs.ColoredText
import com.valtanex.sdk.ui.compose.dynamicStringResource
import com.valtanex.sdk.ui.compose.dynamicStringResourceOrNull
import com.valtanex.sdk.ui.compose.dynamicStringResourceWithArgs
import com.valtanex.sdk.ui.theme.BuffTheme

/**
 * Returns zero to two badges, with the type badge always ahead of the special badge; listOfNotNull
 * drops whichever one resolves to null.
 */
@Composable
internal fun List<BuffAnswerCompiled>.generateHeaderBadges(
    buffStatus: BuffStatus,
    buffType: BuffType,
    isPointsEnabled: Boolean
): List<Badge> {

    /**
     * Helper lambda to find the selected answer.
     */
    val findSelectedAnswer = { firstOrNull { it.resolvedResult?.isSelected == true } }

    val buffTypeBadge = getBuffTypeBadge(buffStatus, buffType)
    val specialBadge = getSpecialBadge(
        buffStatus = buffStatus,
        buffType = buffType,
        usePoints = isPointsEnabled,
        getSelectedAnswer = remember(findSelectedAnswer) { { findSelectedAnswer() } }
    )
    return listOfNotNull(buffTypeBadge, specialBadge)
}

@Composable
private fun getBuffTypeBadge(
    buffStatus: BuffStatus,
    buffType: BuffType
): Badge? {
    // QUESTION shows the plain type name, ANSWER_REPORT and EXPIRED_REPORT show the results title,
    // and any other status gets no type badge.
    return when (buffStatus) {
        BuffStatus.QUESTION -> getBuffTypeName(buffType)?.let { createBadge(it) }
        BuffStatus.ANSWER_REPORT,
        BuffStatus.EXPIRED_REPORT -> getBuffTypeResultTitle(buffType)?.let { createBadge(it) }
        else -> null
    }
}

/**
 * A single-segment badge drawn in the default info-pill text color.
 */
@Composable
private fun createBadge(text: String) =
    Badge(
        ColoredText(text = text, color = BuffTheme.colors.infoPill.default.text)
    )

@Composable
private fun getBuffTypeName(buffType: BuffType): String? {
    // Only six types have a name resource; any other type passes a null id on, and a null name
    // there leaves that type without a type badge.
    val resId = when (buffType) {
        BuffType.PREDICTION -> R.string.buff_prediction
        BuffType.QUIZ -> R.string.buff_quiz
        BuffType.POLL -> R.string.buff_poll
        BuffType.SLIDER -> R.string.buff_slider
        BuffType.STAR_RATING -> R.string.buff_rating
        BuffType.POPULAR_VOTE -> R.string.buff_vote
        else -> null
    }
    return dynamicStringResourceOrNull(id = resId)
}

@Composable
private fun getBuffTypeResultTitle(buffType: BuffType): String? {
    // The type name is inserted into the buff_results format, so a type with no name also has no
    // results title.
    return getBuffTypeName(buffType)?.let { typeName ->
        dynamicStringResourceWithArgs(
            id = R.string.buff_results,
            args = arrayOf(typeName)
        )
    }
}

@Composable
private fun getSpecialBadge(
    buffStatus: BuffStatus,
    buffType: BuffType,
    usePoints: Boolean,
    getSelectedAnswer: () -> BuffAnswerCompiled?
): Badge? {
    // Each type picks its badge from the status and the selected answer. For example, a QUIZ in
    // EXPIRED_REPORT whose selected answer resolved INCORRECT gives the incorrect badge, while the
    // same quiz with no selected answer gives null.
    return when (buffType) {
        BuffType.QUIZ -> {
            if (buffStatus == BuffStatus.ANSWER_REPORT || buffStatus == BuffStatus.EXPIRED_REPORT) {
                val selectedAnswer = getSelectedAnswer()
                val answerState = selectedAnswer?.resolvedResult?.answerState
                // Both the selected answer and its answerState are required; a selection that is
                // not yet resolved shows no badge. Every state other than INCORRECT counts as
                // correct.
                if (selectedAnswer != null && answerState != null) {
                    when (answerState) {
                        BuffAnswerResolvedState.INCORRECT ->
                            selectedAnswerStateIncorrect()

                        else -> {
                            // The answer's points and the usePoints flag both go through
                            // nullIfZeroOrDisabled, and its result decides whether a points
                            // segment is shown.
                            val points = nullIfZeroOrDisabled(selectedAnswer.content.points, usePoints)
                            selectedAnswerStateCorrect(points)
                        }
                    }
                } else null
            } else null
        }

        // A poll has no right answer, so it only thanks a voter once it has expired, and it never
        // shows points.
        BuffType.POLL -> {
            if (buffStatus == BuffStatus.EXPIRED_REPORT) {
                if (getSelectedAnswer() != null) selectedAnswerStateNeutral(points = null) else null
            } else null
        }

        // Predictions are scored like quizzes on ANSWER_REPORT but fall back to a neutral
        // thank-you on EXPIRED_REPORT.
        BuffType.PREDICTION -> {
            when (buffStatus) {
                BuffStatus.ANSWER_REPORT -> {
                    val selectedAnswer = getSelectedAnswer()
                    val answerState = selectedAnswer?.resolvedResult?.answerState
                    if (selectedAnswer != null && answerState != null) {
                        when (answerState) {
                            BuffAnswerResolvedState.INCORRECT ->
                                selectedAnswerStateIncorrect()

                            else -> {
                                val points = nullIfZeroOrDisabled(selectedAnswer.content.points, usePoints)
                                selectedAnswerStateCorrect(points)
                            }
                        }
                    } else null
                }

                BuffStatus.EXPIRED_REPORT -> {
                    if (getSelectedAnswer() != null) selectedAnswerStateNeutral(points = null) else null
                }

                else -> null
            }
        }

        // POPULAR_VOTE is the only neutral case that can carry points, and only on ANSWER_REPORT.
        BuffType.POPULAR_VOTE -> {
            when (buffStatus) {
                BuffStatus.ANSWER_REPORT -> {
                    val selectedAnswer = getSelectedAnswer()
                    if (selectedAnswer != null) {
                        val points = nullIfZeroOrDisabled(selectedAnswer.content.points, usePoints)
                        selectedAnswerStateNeutral(points = points)
                    } else null
                }

                else -> null
            }
        }

        // Star ratings and sliders, like polls, get a points-free thank-you only after expiry.
        BuffType.STAR_RATING -> {
            when (buffStatus) {
                BuffStatus.EXPIRED_REPORT -> {
                    if (getSelectedAnswer() != null) selectedAnswerStateNeutral(points = null) else null
                }

                else -> null
            }
        }

        BuffType.SLIDER -> {
            when (buffStatus) {
                BuffStatus.EXPIRED_REPORT -> {
                    if (getSelectedAnswer() != null) selectedAnswerStateNeutral(points = null) else null
                }

                else -> null
            }
        }

        else -> null
    }
}

/**
 * When points is null the first segment is an empty string but stays in the badge; for 50 points
 * it is the positive points format filled with 50, in the success color.
 */
@Composable
private fun selectedAnswerStateCorrect(points: Int?): Badge =
    Badge(
        ColoredText(
            text = points?.let {
                dynamicStringResourceWithArgs(
                    id = R.string.buff_positiveVotePointsFormat,
                    args = arrayOf(it)
                )
            }.orEmpty(),
            color = BuffTheme.colors.infoPill.semantic.success
        ),
        ColoredText(
            text = dynamicStringResource(R.string.buff_niceWork),
            color = BuffTheme.colors.infoPill.default.text
        )
    )

/**
 * An incorrect answer never shows points: the error-colored incorrect text is followed by the
 * consolation text.
 */
@Composable
private fun selectedAnswerStateIncorrect(): Badge =
    Badge(
        ColoredText(
            text = dynamicStringResource(R.string.buff_incorrect),
            color = BuffTheme.colors.infoPill.semantic.error
        ),
        ColoredText(
            text = dynamicStringResource(R.string.buff_niceTry),
            color = BuffTheme.colors.infoPill.default.text
        )
    )

/**
 * Same layout as the correct badge, but the second segment thanks the user for voting instead.
 */
@Composable
private fun selectedAnswerStateNeutral(points: Int?): Badge =
    Badge(
        ColoredText(
            text = points?.let {
                dynamicStringResourceWithArgs(
                    id = R.string.buff_positiveVotePointsFormat,
                    args = arrayOf(it)
                )
            }.orEmpty(),
            color = BuffTheme.colors.infoPill.semantic.success
        ),
        ColoredText(
            text = dynamicStringResource(R.string.buff_thanksForVoting),
            color = BuffTheme.colors.infoPill.default.text
        )
    )
