/*
 * Turns one answer option of a buff into the display state its tile needs: the localised text and
 * image, the colours, the footer label, the vote percentage and the timing values. `assemble`
 * first works out whether the buff has reached a report status. It then picks a per-type colour
 * and label set and builds an `AnswerState.Resolved` for reports, or an `AnswerState.NotResolved`
 * for an open buff. Theme colours come from `BuffTheme` and labels from `dynamicStringResource`,
 * so the function must run inside composition.
 */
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

/**
 * Stateless holder for the compile step, so callers go through the single `assemble` entry point
 * with no instance to manage.
 */
internal object BuffAnswerCompiler {

    /**
     * Marked composable because it reads `BuffTheme.colors` and resolves string resources. The
     * returned `BuffAnswerCompiled` pairs the untouched `data` with the derived state and timing.
     */
    @Composable
    fun assemble(
        params: BuffAnswerCompilerParams,
        data: BuffAnswerContent,
        isVoteShown: Boolean,
        showQuizCount: Boolean
    ): BuffAnswerCompiled {
        // Localised text, image URL and optional colour strings for `params.language`; these feed
        // both branches below.
        val localisation = data.option.resolve(params.language)
        val engagement = params.engagement
        val buffStatus = params.metadata.buffStatus
        // With no vote, `params.vote?.answerID` is null. A non-null `answerId` then never matches,
        // so nothing counts as selected.
        val isSelected = params.vote?.answerID == data.answerId
        // Points show in the open state only when quiz counts are enabled and the type awards
        // them. For example, QUIZ and POLL give false, POPULAR_VOTE gives false once votes are
        // shown, and PREDICTION with `showQuizCount` true gives true.
        val showPoints = showQuizCount &&
                params.metadata.buffType != BuffType.QUIZ &&
                params.metadata.buffType != BuffType.POLL &&
                !(params.metadata.buffType == BuffType.POPULAR_VOTE && isVoteShown)

        // Only reported buffs get a resolved state; open buffs stay unresolved (null).
        val resolvedState = when (buffStatus) {
            // On an answer report, a correct option is CORRECT even if unpicked, and a picked
            // wrong option is INCORRECT. Every other option is NOT_SELECTED.
            BuffStatus.ANSWER_REPORT -> when (params.metadata.buffType) {
                BuffType.POPULAR_VOTE -> when {
                    data.isCorrect -> CORRECT
                    isSelected && !data.isCorrect -> INCORRECT
                    else -> NOT_SELECTED
                }

                else -> when {
                    data.isCorrect -> CORRECT
                    isSelected -> INCORRECT
                    else -> NOT_SELECTED
                }
            }

            // An expired report has no correctness to show, so only the user's pick is marked, as
            // VOTE.
            BuffStatus.EXPIRED_REPORT -> when {
                isSelected -> VOTE
                else -> NOT_SELECTED
            }

            else -> null
        }

        // Each branch of the type switch fills only some of these fields. The fallbacks after the
        // switch use default-tile or percentage colours for whatever stays null.
        val answerState = if (resolvedState != null) {
            // Guards the percentage division: a missing engagement or zero counted votes gives a
            // divisor of 1. For example, 3 votes out of 8 gives 37.5, which rounds to 38, and 0 of
            // 0 gives 0.
            val total = engagement?.votesCounted?.toFloat()?.coerceAtLeast(1f) ?: 1f
            val isPopularVote = params.metadata.buffType == BuffType.POPULAR_VOTE
            var title: Int? = null
            var pointsText: String? = null
            var suffixText: String? = null
            var iconRes: Int? = null
            var gradient: GradientSpec? = null
            var backgroundColor: Color? = null
            var textColor: Color? = null

            // POPULAR_VOTE derives its solid background from a uniform gradient. The other scored
            // types build the gradient from a solid background. VOTE and NOT_SELECTED set no
            // gradient here.
            when (params.metadata.buffType) {
                BuffType.POPULAR_VOTE -> when (resolvedState) {
                    CORRECT -> {
                        gradient = uniformStops(
                            BuffTheme.colors.answerTile.winner.background
                        )
                        backgroundColor = gradient.resolveColor()
                        textColor = BuffTheme.colors.answerTile.winner.text
                        title = R.string.answer_winner
                        iconRes = R.drawable.sportbuff_ic_correct
                    }

                    INCORRECT -> {
                        gradient = uniformStops(
                            BuffTheme.colors.answerTile.wrong.background
                        )
                        backgroundColor = gradient.resolveColor()
                        textColor = BuffTheme.colors.answerTile.wrong.text
                        title = R.string.answer_yourPick
                        iconRes = R.drawable.sportbuff_ic_incorrect
                    }

                    VOTE -> {
                        gradient = uniformStops(
                            BuffTheme.colors.answerTile.default.background
                        )
                        backgroundColor = gradient.resolveColor()
                        textColor = BuffTheme.colors.answerTile.default.text
                    }

                    NOT_SELECTED -> {
                        // Points text and its suffix are both derived from `data.points` with the
                        // same `showQuizCount` gate, so they appear or disappear together.
                        pointsText = nullIfZeroOrDisabled(data.points, showQuizCount)?.toString()
                        val points = nullIfZeroOrDisabled(data.points, showQuizCount)
                        suffixText = points?.let { getPointsSuffix(it) }
                    }
                }

                // VOTE here only tints the tile with the selected colours, and sets no title or
                // icon.
                BuffType.PREDICTION, BuffType.QUIZ, BuffType.POLL, BuffType.SLIDER, BuffType.STAR_RATING -> when (resolvedState) {
                    CORRECT -> {
                        backgroundColor = BuffTheme.colors.answerTile.success.background
                        gradient = uniformStops(backgroundColor)
                        textColor = BuffTheme.colors.answerTile.success.text
                        title = R.string.buff_correct
                        iconRes = R.drawable.sportbuff_ic_correct
                    }

                    INCORRECT -> {
                        backgroundColor =
                            BuffTheme.colors.answerTile.wrong.background
                        gradient = uniformStops(backgroundColor)
                        textColor =
                            BuffTheme.colors.answerTile.wrong.text
                        title = R.string.answer_yourPick
                        iconRes = R.drawable.sportbuff_ic_incorrect
                    }

                    VOTE -> {
                        backgroundColor =
                            BuffTheme.colors.answerTile.selected.background
                        textColor = BuffTheme.colors.answerTile.selected.text
                    }

                    // Among these types, only PREDICTION shows points on unpicked options. QUIZ,
                    // POLL, SLIDER and STAR_RATING leave the footer text empty.
                    NOT_SELECTED -> {
                        textColor = BuffTheme.colors.answerTile.default.text
                        pointsText = if (params.metadata.buffType == BuffType.PREDICTION) {
                            nullIfZeroOrDisabled(data.points, showQuizCount)?.toString()
                        } else {
                            null
                        }
                        suffixText = if (params.metadata.buffType == BuffType.PREDICTION) {
                            nullIfZeroOrDisabled(data.points, showQuizCount)?.let { getPointsSuffix(it) }
                        } else {
                            null
                        }
                    }
                }

                // Announcement types have no answer options, so reaching here with a report status
                // throws instead of building a tile.
                BuffType.STREAM_WINNER_ANNOUNCEMENT, BuffType.ANNOUNCEMENT -> {
                    throw RuntimeException("Answer compilation not supported for ${params.metadata.buffType}")
                }
            }

            // `isReported` covers both report statuses, while `isAnswerReport` alone controls
            // whether the state label (title or points) is shown.
            val isAnswerReport = buffStatus == BuffStatus.ANSWER_REPORT
            val isReported = buffStatus == BuffStatus.EXPIRED_REPORT ||
                    buffStatus == BuffStatus.ANSWER_REPORT
            // When no branch set a gradient, as for VOTE and NOT_SELECTED, the percentage bar
            // falls back to the theme's plain bar colour.
            val finalGradient = gradient ?: uniformStops(
                BuffTheme.colors.answerTile.percentage.bar
            )
            // The footer label prefers the upper-cased title resource over the points text. This
            // means CORRECT and INCORRECT show their title, and NOT_SELECTED shows points or
            // nothing.
            AnswerState.Resolved(
                answerId = data.answerId,
                showFooter = true,
                isSelected = isSelected,
                shouldAnimate = isAnswerReport || isReported,
                imageURL = localisation.imageUrl,
                text = localisation.text,
                answerState = resolvedState,
                points = data.points,
                backgroundColor = localisation.backgroundColor?.parseColorOrNull(),
                foregroundColor = localisation.textColor?.parseColorOrNull(),
                answerCardState = mapResolvedState(resolvedState),
                strokeColor = backgroundColor
                    ?: BuffTheme.colors.answerTile.default.background,
                footerBackgroundColor = backgroundColor
                    ?: BuffTheme.colors.answerTile.default.background,
                footerStateTextBackgroundColor = backgroundColor
                    ?: BuffTheme.colors.answerTile.default.background,
                footerStateTextColor = textColor
                    ?: BuffTheme.colors.answerTile.default.text,
                footerStateText = title?.let { dynamicStringResource(it) }?.uppercase() ?: pointsText,
                footerStateTextSubscript = suffixText,
                footerStateIconRes = iconRes,
                footerValues = AnswerState.FooterValues(
                    footerPercentageBackgroundColor = finalGradient.resolveColor(),
                    footerPercentageProgressColor = finalGradient,
                    footerPercentageTextColor = textColor
                        ?: BuffTheme.colors.answerTile.percentage.text,
                    percentage = (data.votesCounted / total * 100).roundToInt()
                ),
                totalVotes = data.votesCounted,
                showStateTextSmall = !isPopularVote && resolvedState != CORRECT,
                showState = isAnswerReport,
                showPercentage = isReported
            )
        } else {
            // The selected-tile background doubles as the outline colour of a picked open answer.
            // It is also passed separately as the selected stroke colour.
            val outlinedStrokeColor = BuffTheme.colors.answerTile.selected.background
            val notSelectedState = when {
                isSelected -> BuffAnswerNotResolvedState.SELECTED
                else -> BuffAnswerNotResolvedState.NOT_SELECTED
            }
            // Open answers always animate, carry no footer values or icon, and use default-tile
            // colours for the footer; only the stroke reflects selection.
            AnswerState.NotResolved(
                answerId = data.answerId,
                showFooter = true,
                isSelected = isSelected,
                shouldAnimate = true,
                imageURL = localisation.imageUrl,
                text = localisation.text,
                answerState = notSelectedState,
                points = data.points,
                backgroundColor = localisation.backgroundColor?.parseColorOrNull(),
                foregroundColor = localisation.textColor?.parseColorOrNull(),
                answerCardState = mapNotResolvedState(notSelectedState, shouldAnimateSelection = true, false),
                strokeColor = when {
                    isSelected -> outlinedStrokeColor
                    else -> BuffTheme.colors.answerTile.default.background
                },
                footerBackgroundColor = BuffTheme.colors.answerTile.default.background,
                footerStateTextBackgroundColor = BuffTheme.colors.answerTile.default.background,
                footerStateTextColor = BuffTheme.colors.answerTile.default.text,
                footerStateText = when {
                    // Points text and suffix share the `showPoints` gate, so an open QUIZ or POLL
                    // tile never shows a points label.
                    showPoints -> nullIfZero(data.points)
                        ?.toString()

                    else -> null
                },
                footerStateTextSubscript = when {
                    showPoints -> nullIfZero(data.points)
                        ?.let { getPointsSuffix(it) }

                    else -> null
                },
                footerStateIconRes = null,
                selectedStateStrokeColor = outlinedStrokeColor,
                unselectedStateStrokeColor = BuffTheme.colors.answerTile.default.background,
                liveAnswersFooterDescriptor = AnswerState.LiveAnswersFooterDescriptor(
                    strokeColor = BuffTheme.colors.answerTile.selected.background,
                    textColor = BuffTheme.colors.answerTile.selected.text
                ),
                footerValues = null,
                liveMode = false,
                yourPickText = dynamicStringResource(R.string.answer_yourPick).uppercase()
            )
        }

        // `isShowRequested` is true only while the user has not voted. The two durations are
        // copied unchanged from the buff attributes.
        return BuffAnswerCompiled(
            BuffAnswerTiming(
                isShowRequested = params.vote == null,
                summaryDuration = params.attributes.summaryDurationSeconds,
                resultsDuration = params.attributes.resultsDurationSeconds
            ),
            content = data,
            result = answerState
        )
    }
}
