/*
 * Turns a RatingBuffCompiled into a RatingCompiled during composition. Each rating is compiled as
 * an answer with its votes shown. A vote-weighted average is computed once voting has closed.
 * Theme widths, badges and localised texts are then filled in.
 */
package com.valtanex.sdk.ui.buffs.data

import androidx.compose.runtime.Composable
import com.valtanex.sdk.common.extensions.nullIfEmpty
import com.valtanex.sdk.common.extensions.roundToDecimals
import com.valtanex.sdk.data.api.models.util.resolve
import com.valtanex.sdk.models.buffs.BuffStatus
import com.valtanex.sdk.ui.compose.buff.common.card.CardWidth
import com.valtanex.sdk.ui.theme.BuffTheme

internal object RatingBuffCompiler {
    @Composable
    fun assemble(
        builder: RatingBuffCompiled,
        params: DefaultCompilerParams
    ): RatingCompiled {
        // Only the first component is destructured; allowGamePoints and language are also read by
        // name further down.
        val (language, _) = params
        val answerCompilerParams = BuffAnswerCompilerParams(
            language = language,
            attributes = builder.attributes,
            metadata = builder.metadata,
            engagement = null,
            vote = builder.content.vote,
        )
        val compiledOptions = builder.content.ratings.map { option ->
            BuffAnswerCompiler.assemble(
                params = answerCompilerParams,
                data = option,
                isVoteShown = true,
                showQuizCount = params.allowGamePoints
            )
        }
        val ratingAverage = if (builder.metadata.buffStatus == BuffStatus.QUESTION) {
            // While the buff is still open for voting, no average is provided.
            null
        } else {
            val engagementsAnswers = builder.content.engagement?.perAnswer
            // Example: per-answer votes of 2, 0 and 3 give 5 votes and a score of 2·1 + 0·2 + 3·3
            // = 11, so the average is 11 / 5 = 2.2.
            var votes = 0f
            var score = 0f
            // With no engagement data the loop is skipped and both stay 0, so the average is 0 / 1
            // = 0 instead of NaN.
            engagementsAnswers?.forEachIndexed { index, perAnswer ->
                votes += perAnswer.votesCounted.toFloat()
                // Each rating scores its position (index + 1), weighted by its vote count.
                score += (perAnswer.votesCounted * (1 + index)).toFloat()
            }
            // Divide by votes to have the average of the score previously calculated.
            (score / votes.coerceAtLeast(1f)).roundToDecimals(2)
        }
        // Animation follows the first compiled option only; with no ratings it is false.
        val shouldAnimateInitially = compiledOptions.firstOrNull()?.result?.shouldAnimate ?: false
        // The card widths are read from BuffTheme, which is one reason assemble has to be a
        // composable.
        val containerCardWidth = CardWidth(
            normalWidth = BuffTheme.dimens.answerDimens.cardWidth,
            expandedWidth = BuffTheme.dimensForExpandedBuff.answerDimens.cardWidth
        )
        // A header badge set on the content is used as is; otherwise badges are generated from the options.
        val headerBadges = builder.content.headerBadge?.let { listOf(it) }
            ?: compiledOptions.generateHeaderBadges(
                buffStatus = builder.metadata.buffStatus,
                buffType = builder.metadata.buffType,
                isPointsEnabled = params.allowGamePoints
            )
        // Sponsor, author and question are resolved for params.language. The sponsor and the
        // author stay null when they are absent.
        val sponsor = builder.content.sponsor.nullIfEmpty()?.resolve(params.language)
        val author = builder.content.author?.resolve(params.language)
        val question = builder.content.question.resolve(params.language)
        // Options take input only while the status is QUESTION, the same state in which the
        // average is withheld.
        val isInteractive = builder.metadata.buffStatus == BuffStatus.QUESTION
        return RatingCompiled(
            language = language,
            shouldAnimate = shouldAnimateInitially,
            containerCardWidth = containerCardWidth,
            headerBadges = headerBadges,
            sponsor = sponsor,
            author = author,
            question = question,
            ratings = compiledOptions,
            isInteractive = isInteractive,
            averageRating = ratingAverage
        )
    }
}
