/*
 * Compiles a question buff during composition. Every answer is assembled with one shared
 * BuffAnswerCompilerParams. Header badges are then derived from the compiled answers, and the
 * question, author and sponsor texts are resolved for the language in the params.
 */
package com.valtanex.sdk.ui.buffs.data

import androidx.compose.runtime.Composable
import com.valtanex.sdk.common.extensions.nullIfEmpty
import com.valtanex.sdk.data.api.models.util.resolve

internal object QuestionBuffCompiler {
    @Composable
    fun assemble(builder: QuestionBuffCompiled, params: DefaultCompilerParams): QuestionCompiled {
        val language = params.getLanguageCode()
        val attributes = builder.attributes
        val metadata = builder.metadata

        val questionCompilerParams = BuffAnswerCompilerParams(
            language = language,
            attributes = attributes,
            metadata = metadata,
            engagement = builder.content.engagement,
            vote = builder.content.vote
        )

        val answers = builder.content.answers
        // True when no answer has positive points, including when the list is empty; it is passed
        // on as isVoteShown.
        val areGamePointsEnabled = answers.all { it.points <= 0 }

        val compiledAnswers = answers.map {
            BuffAnswerCompiler.assemble(
                params = questionCompilerParams,
                data = it,
                isVoteShown = areGamePointsEnabled,
                showQuizCount = params.getIsAllowedGamePoints()
            )
        }

        // Options animate only if the first compiled answer does; an empty answer list gives
        // false.
        val animateOptions = compiledAnswers.firstOrNull()?.result?.shouldAnimate == true

        // The status is always QUESTION here.
        val standardStatus = QuestionStatus.QUESTION

        val headerBadges = compiledAnswers.generateHeaderBadges(
            buffStatus = builder.metadata.buffStatus,
            buffType = builder.metadata.buffType,
            isPointsEnabled = params.getIsAllowedGamePoints()
        )

        // If nullIfEmpty turns the sponsor into null, or the author is missing, that field stays
        // null.
        return QuestionCompiled(
            language = language,
            shouldAnimate = animateOptions,
            status = standardStatus,
            headerBadges = headerBadges,
            sponsor = builder.content.sponsor?.nullIfEmpty()?.resolve(language),
            author = builder.content.author?.resolve(language),
            question = builder.content.question.resolve(language),
            answers = compiledAnswers,
        )
    }
}
