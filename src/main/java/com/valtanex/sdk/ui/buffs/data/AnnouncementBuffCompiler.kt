package com.valtanex.sdk.ui.buffs.data

import androidx.compose.runtime.Composable
import com.valtanex.sdk.common.extensions.nullIfEmpty
import com.valtanex.sdk.data.api.models.util.resolve
import com.valtanex.sdk.ui.compose.buff.common.card.CardWidth
import com.valtanex.sdk.ui.theme.BuffTheme
import com.valtanex.sdk.ui.theme.ThemeDimens
import androidx.compose.ui.unit.Dp

internal object AnnouncementBuffCompiler {

    @Composable
    fun assemble(
        builder: AnnouncementBuffCompiled,
        params: DefaultCompilerParams
    ): AnnouncementCompiled {
        val lang = params.language
        // Question, sponsor and author are all resolved for the same language taken from params.
        val question = builder.content.question.resolve(lang)
        val shouldShowSmallCard = question.text.length <= 38 // questions up to 38 characters use the small card
        // A banner is shown only when the question has an image, so a null, empty or whitespace
        // image URL turns the banner off.
        val isBannerVisible = !question.imageUrl.isNullOrBlank()
        // Both widths use the same small-card and banner decision, once with the regular
        // dimensions and once with the expanded dimensions.
        val containerCardWidth =
            shouldShowSmallCard.buffWidthDp(isBannerVisible, BuffTheme.dimens).let { smallWidth ->
                CardWidth(
                    smallWidth,
                    shouldShowSmallCard.buffWidthDp(
                        isBannerVisible,
                        BuffTheme.dimensForExpandedBuff
                    )
                )
            }
        return AnnouncementCompiled(
            language = lang,
            shouldShowSmallCard = shouldShowSmallCard,
            isBannerVisible = isBannerVisible,
            bannerImageURL = question.imageUrl,
            sponsor = builder.content.sponsor.nullIfEmpty()?.resolve(lang),
            containerCardWidth = containerCardWidth,
            headerBadge = builder.content.headerBadge,
            author = builder.content.author?.resolve(lang),
            question = question,
            actionButtonTextLocalised = question.buttonText
        )
    }
}

/**
 * Width of an announcement card: the narrow card for short questions, the full one otherwise, less
 * the banner's width when the banner is shown beside it.
 */
private fun Boolean.buffWidthDp(isBannerVisible: Boolean, dimens: ThemeDimens): Dp {
    val width = if (this) dimens.answerDimens.narrowCardWidth else dimens.answerDimens.cardWidth
    return if (isBannerVisible) width - dimens.generalDimens.height else width
}
