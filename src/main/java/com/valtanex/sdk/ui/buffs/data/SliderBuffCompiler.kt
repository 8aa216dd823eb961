/*
 * Turns a SliderBuffCompiled into the SliderCompiled display model in the caller's language. Each
 * raw answer is compiled with one shared set of answer parameters. Header badges, sponsor, author,
 * question and the normal and expanded card widths are then derived from the content and metadata.
 * It is composable because the widths are read from BuffTheme.
 */
package com.valtanex.sdk.ui.buffs.data

import androidx.compose.runtime.Composable
import com.valtanex.sdk.common.extensions.nullIfEmpty
import com.valtanex.sdk.data.api.models.util.resolve
import com.valtanex.sdk.ui.compose.buff.common.card.CardWidth
import com.valtanex.sdk.ui.theme.BuffTheme

internal object SliderBuffCompiler {

    @Composable
    fun assemble(builder: SliderBuffCompiled, params: DefaultCompilerParams): SliderCompiled {
        val language = params.language

        val answerParams = BuffAnswerCompilerParams(
            language = language,
            attributes = builder.attributes,
            engagement = builder.content.engagement,
            vote = builder.content.vote,
            metadata = builder.metadata
        )
        // Votes are always shown for slider answers, and quiz counts are shown only when the
        // params allow game points.
        val answers = builder.content.answers.map {
            BuffAnswerCompiler.assemble(
                params = answerParams,
                data = it,
                isVoteShown = true,
                showQuizCount = params.allowGamePoints
            )
        }

        // Animation follows the first compiled answer and is false when there are no answers. An
        // explicit header badge replaces the generated badges as a one-item list. An empty sponsor
        // becomes null before it is resolved.
        return SliderCompiled(
            language = language,
            shouldAnimate = answers.firstOrNull()?.result?.shouldAnimate ?: false,
            containerCardWidth = CardWidth(BuffTheme.dimens.answerDimens.cardWidth, BuffTheme.dimensForExpandedBuff.answerDimens.cardWidth),
            headerBadges = builder.content.headerBadge?.let { listOf(it) } ?: answers.generateHeaderBadges(builder.metadata.buffStatus, builder.metadata.buffType, params.allowGamePoints),
            sponsor = builder.content.sponsor.nullIfEmpty()?.resolve(params.language),
            author = builder.content.author?.resolve(params.language),
            question = builder.content.question.resolve(params.language),
            answers = answers
        )
    }
}
