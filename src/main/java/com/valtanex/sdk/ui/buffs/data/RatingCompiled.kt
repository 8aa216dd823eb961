/*
 * Carries the assembled rating buff for the UI: localised texts, badges, compiled ratings, card
 * widths, whether voting is open, and an average that is null while voting is open.
 */
package com.valtanex.sdk.ui.buffs.data

import androidx.compose.ui.unit.Dp
import com.valtanex.sdk.data.api.models.common.Localisation
import com.valtanex.sdk.models.buffs.Badge
import com.valtanex.sdk.models.buffs.Sponsor
import com.valtanex.sdk.ui.compose.buff.common.card.CardWidth

data class RatingCompiled(
    val language: String,
    val shouldAnimate: Boolean,
    val containerCardWidth: CardWidth<Dp>,
    val headerBadges: List<Badge>,
    val sponsor: Sponsor?,
    val author: Localisation?,
    val question: Localisation,
    val ratings: List<BuffAnswerCompiled>,
    val isInteractive: Boolean,
    val averageRating: Float?
) : BuffLabel() {
    /**
     * Labelled by its language, as QuestionCompiled is.
     */
    override fun getLabel() = language
}
