package com.valtanex.sdk.ui.buffs.data

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.valtanex.sdk.R
import com.valtanex.sdk.common.extensions.parseColorOrNull
import com.valtanex.sdk.data.api.models.util.resolve
import com.valtanex.sdk.models.buffs.BuffAnswerContent
import com.valtanex.sdk.models.buffs.BuffStatus
import com.valtanex.sdk.models.buffs.BuffType
import com.valtanex.sdk.ui.buffs.data.BuffAnswerResolvedState.CORRECT
import com.valtanex.sdk.ui.buffs.data.BuffAnswerResolvedState.INCORRECT
import com.valtanex.sdk.ui.buffs.data.BuffAnswerResolvedState.NOT_SELECTED
import com.valtanex.sdk.ui.buffs.data.BuffAnswerResolvedState.VOTE
import com.valtanex.sdk.ui.compose.dynamicStringResource
import com.valtanex.sdk.ui.compose.getPointsSuffix
import com.valtanex.sdk.ui.theme.BuffTheme
import com.valtanex.sdk.ui.theme.GradientSpec
import com.valtanex.sdk.ui.theme.uniformStops
import kotlin.math.roundToInt

internal object BuffAnswerCompiler {

    @Composable
    fun assemble(
        params: BuffAnswerCompilerParams,
        data: BuffAnswerContent,
        isVoteShown: Boolean,
        showQuizCount: Boolean
    ): BuffAnswerCompiled {
        val localisation = data.option.resolve(params.language)
        val engagement = params.engagement
        val buffStatus = params.metadata.buffStatus
        val isSelected = params.vote?.answerID == data.answerId
        // Points are shown in the live state only when showQuizCount is on, never for quizzes or
        // polls, and not for a popular vote once its vote split is shown.
        val showPoints = showQuizCount &&
                params.metadata.buffType != BuffType.QUIZ &&
                params.metadata.buffType != BuffType.POLL &&
                !(params.metadata.buffType == BuffType.POPULAR_VOTE && isVoteShown)

        // Only reported buffs get a resolved state; open buffs stay unresolved (null).
        val resolvedState = when (buffStatus) {
            BuffStatus.ANSWER_REPORT -> when (params.metadata.buffType) {
                BuffType.POPULAR_VOTE -> when {
                    data.isCorrect -> CORRECT
                    // For a popular vote an incorrect pick is flagged only when it is selected and
                    // not the winner; every other answer is NOT_SELECTED.
                    isSelected && !data.isCorrect -> INCORRECT
                    else -> NOT_SELECTED
                }

                else -> when {
                    data.isCorrect -> CORRECT
                    // Because CORRECT is checked first, a selected correct answer reads CORRECT,
                    // and only a selected wrong one becomes INCORRECT.
                    isSelected -> INCORRECT
                    else -> NOT_SELECTED
                }
            }

            // After expiry no correctness is known, so only the user's own pick is marked, as
            // VOTE.
            BuffStatus.EXPIRED_REPORT -> when {
                isSelected -> VOTE
                else -> NOT_SELECTED
            }

            else -> null
        }

        val answerState = if (resolvedState != null) {
            // Guards the percentage division: with no engagement or zero counted votes the divisor
            // is 1, so progress becomes the raw vote count. Example: 30 of 120 votes gives 30 /
            // 120 * 100 = 25.
            val total = engagement?.votesCounted?.toFloat()?.coerceAtLeast(1f) ?: 1f
            val isPopularVote = params.metadata.buffType == BuffType.POPULAR_VOTE
            var title: Int? = null
            var pointsText: String? = null
            var suffixText: String? = null
            var iconRes: Int? = null
            var gradient: GradientSpec? = null
            var backgroundColor: Color? = null
            var textColor: Color? = null

            when (params.metadata.buffType) {
                BuffType.POPULAR_VOTE -> when (resolvedState) {
                    CORRECT -> {
                        gradient = uniformStops(
                            BuffTheme.colors.answerColors.popularCorrect.color
                        )
                        // The card fill colour is taken from the gradient, so the stroke, fill and
                        // footer share one colour source.
                        backgroundColor = gradient.resolveColor()
                        textColor = BuffTheme.colors.answerColors.popularCorrect.tint
                        title = R.string.answer_winner
                        iconRes = R.drawable.sportbuff_ic_correct
                    }

                    INCORRECT -> {
                        gradient = uniformStops(
                            BuffTheme.colors.answerColors.incorrect.color
                        )
                        backgroundColor = gradient.resolveColor()
                        textColor = BuffTheme.colors.answerColors.incorrect.tint
                        title = R.string.answer_yourPick
                        iconRes = R.drawable.sportbuff_ic_incorrect
                    }

                    VOTE -> {
                        gradient = uniformStops(
                            BuffTheme.colors.answerColors.vote.color
                        )
                        backgroundColor = gradient.resolveColor()
                        textColor = BuffTheme.colors.answerColors.vote.tint
                    }

                    NOT_SELECTED -> {
                        // Unpicked popular-vote answers show their points instead of a title. The
                        // label and suffix both come from pointsOrNull with the same arguments, so
                        // they are either both present or both null.
                        pointsText = pointsOrNull(data.points, showQuizCount)?.toString()
                        val points = pointsOrNull(data.points, showQuizCount)
                        suffixText = points?.getPointsSuffix()
                    }
                }

                BuffType.PREDICTION, BuffType.QUIZ, BuffType.POLL, BuffType.SLIDER, BuffType.STAR_RATING -> when (resolvedState) {
                    CORRECT -> {
                        backgroundColor = BuffTheme.colors.answerColors.predictionCorrect.color
                        // Here the gradient is built from the plain colour, the reverse of the
                        // popular-vote branches.
                        gradient = uniformStops(backgroundColor)
                        textColor = BuffTheme.colors.answerColors.predictionCorrect.tint
                        title = R.string.buff_correct
                        iconRes = R.drawable.sportbuff_ic_correct
                    }

                    INCORRECT -> {
                        backgroundColor =
                            BuffTheme.colors.answerColors.incorrect.color
                        gradient = uniformStops(backgroundColor)
                        textColor =
                            BuffTheme.colors.answerColors.incorrect.tint
                        title = R.string.answer_yourPick
                        iconRes = R.drawable.sportbuff_ic_incorrect
                    }

                    // VOTE leaves the gradient null, so the footer falls back to the notResolved
                    // gradient while the card uses predictionVote colours.
                    VOTE -> {
                        backgroundColor =
                            BuffTheme.colors.answerColors.predictionVote.color
                        textColor = BuffTheme.colors.answerColors.predictionVote.tint
                    }

                    NOT_SELECTED -> {
                        textColor = BuffTheme.colors.answerColors.vote.tint
                        // Among these types only predictions show points on unpicked answers;
                        // quiz, poll, slider and star rating answers stay unlabelled.
                        pointsText = if (params.metadata.buffType == BuffType.PREDICTION) {
                            pointsOrNull(data.points, showQuizCount)?.toString()
                        } else {
                            null
                        }
                        suffixText = if (params.metadata.buffType == BuffType.PREDICTION) {
                            pointsOrNull(data.points, showQuizCount)?.getPointsSuffix()
                        } else {
                            null
                        }
                    }
                }

                // Announcement types carry no answers, so reaching here with a resolved state
                // throws and aborts composition.
                BuffType.STREAM_WINNER_ANNOUNCEMENT, BuffType.ANNOUNCEMENT -> {
                    throw RuntimeException("Answer compilation not supported for ${params.metadata.buffType}")
                }
            }

            val isAnswerReport = buffStatus == BuffStatus.ANSWER_REPORT
            // Always true in this branch, because a resolved state exists only for the two report
            // statuses; shouldAnimate and shouldFadeOut are therefore always true here.
            val isReported = buffStatus == BuffStatus.EXPIRED_REPORT ||
                    buffStatus == BuffStatus.ANSWER_REPORT
            // States that set no gradient, VOTE here and NOT_SELECTED, use the notResolved colour
            // for the footer.
            val finalGradient = gradient ?: uniformStops(
                BuffTheme.colors.answerColors.notResolved.color
            )
            AnswerState.Resolved(
                id = data.answerId,
                visible = true,
                isSelected = isSelected,
                shouldAnimate = isAnswerReport || isReported,
                imageUrl = localisation.imageUrl,
                localisationText = localisation.text,
                state = resolvedState,
                points = data.points,
                backgroundColorHex = localisation.backgroundColor?.parseColorOrNull(),
                textColorHex = localisation.textColor?.parseColorOrNull(),
                cardState = resolvedState.mapResolvedState(),
                strokeGradientStart = backgroundColor
                    ?: BuffTheme.colors.answerColors.vote.color,
                strokeGradientEnd = backgroundColor
                    ?: BuffTheme.colors.answerColors.vote.color,
                fillGradientColor = backgroundColor
                    ?: BuffTheme.colors.answerColors.vote.color,
                tintColor = textColor
                    ?: BuffTheme.colors.answerColors.vote.tint,
                percentageLabel = title?.dynamicStringResource()?.uppercase() ?: pointsText,
                percentageSuffix = suffixText,
                rightIcon = iconRes,
                footerValues = AnswerState.FooterValues(
                    percentageBackground = finalGradient.resolveColor(),
                    percentageBackgroundGradient = finalGradient,
                    percentageLabelColor = textColor
                        ?: BuffTheme.colors.answerColors.notResolved.tint,
                    progress = (data.votesCounted / total * 100).roundToInt()
                ),
                votesCounted = data.votesCounted,
                shouldAnimateFooter = !isPopularVote && resolvedState != CORRECT,
                shouldAnimateCard = isAnswerReport,
                shouldFadeOut = isReported
            )
        } else {
            // Live answers use the predictionVote colour for the selected stroke; all other
            // colours come from the vote palette.
            val outlinedStrokeColor = BuffTheme.colors.answerColors.predictionVote.color
            val notSelectedState = when {
                isSelected -> BuffAnswerNotResolvedState.SELECTED
                else -> BuffAnswerNotResolvedState.NOT_SELECTED
            }
            AnswerState.NotResolved(
                id = data.answerId,
                visible = true,
                isSelected = isSelected,
                shouldAnimateCard = true,
                imageUrl = localisation.imageUrl,
                localisationText = localisation.text,
                state = notSelectedState,
                points = data.points,
                backgroundColorHex = localisation.backgroundColor?.parseColorOrNull(),
                textColorHex = localisation.textColor?.parseColorOrNull(),
                cardState = notSelectedState.mapNotResolvedState(animateBar = true, false),
                gradientStrokeColorStart = when {
                    isSelected -> outlinedStrokeColor
                    else -> BuffTheme.colors.answerColors.vote.color
                },
                gradientStrokeColorEnd = BuffTheme.colors.answerColors.vote.color,
                gradientFillColor = BuffTheme.colors.answerColors.vote.color,
                gradientTextColor = BuffTheme.colors.answerColors.vote.tint,
                percentageLabel = when {
                    // Zero points shows no label or suffix instead of "0".
                    showPoints -> nullIfZero(data.points)
                        ?.toString()

                    else -> null
                },
                percentageSuffix = when {
                    showPoints -> nullIfZero(data.points)
                        ?.getPointsSuffix()

                    else -> null
                },
                voteIcon = null,
                colorSelectedStroke = outlinedStrokeColor,
                colorSelectedPercentLabel = BuffTheme.colors.answerColors.vote.color,
                footerDescriptor = AnswerState.LiveAnswersFooterDescriptor(
                    iconTint = BuffTheme.colors.answerColors.predictionVote.color,
                    percentageLabelColor = BuffTheme.colors.answerColors.predictionVote.tint
                ),
                null,
                false,
                selectedText = R.string.answer_yourPick.dynamicStringResource().uppercase()
            )
        }

        // The show is requested only while the user has not voted; once a vote exists the summary
        // and results durations drive timing.
        return BuffAnswerCompiled(
            timing = BuffAnswerTiming(
                isShowRequested = params.vote == null,
                summaryDuration = params.attributes.summaryDurationSeconds,
                resultsDuration = params.attributes.resultsDurationSeconds
            ),
            content = data,
            answerState = answerState
        )
    }
}
