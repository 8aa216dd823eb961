/*
 * Holds the slider buff ready for rendering: localised question, author and sponsor, compiled
 * answers, header badges, animation flag and card widths. Its label is its language.
 */
package com.valtanex.sdk.ui.buffs.data

import androidx.compose.ui.unit.Dp
import com.valtanex.sdk.data.api.models.common.Localisation
import com.valtanex.sdk.models.buffs.Badge
import com.valtanex.sdk.models.buffs.Sponsor
import com.valtanex.sdk.ui.compose.buff.common.card.CardWidth

data class SliderCompiled(
    val language: String,
    val shouldAnimate: Boolean,
    val containerCardWidth: CardWidth<Dp>,
    val headerBadges: List<Badge>,
    val sponsor: Sponsor?,
    val author: Localisation?,
    val question: Localisation,
    val answers: List<BuffAnswerCompiled>
) : BuffLabel() {

    override fun getLabel(): String {
        return language
    }
}
