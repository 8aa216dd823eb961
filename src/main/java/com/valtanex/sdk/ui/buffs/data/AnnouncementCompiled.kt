/*
 * Holds the display-ready values of an announcement card as built by
 * AnnouncementBuffCompiler.assemble: the resolved question, sponsor, author, badge, banner state
 * and the small and expanded card widths.
 */
package com.valtanex.sdk.ui.buffs.data

import androidx.compose.ui.unit.Dp
import com.valtanex.sdk.data.api.models.announcement.AnnouncementLocalisationContent
import com.valtanex.sdk.data.api.models.common.Localisation
import com.valtanex.sdk.models.buffs.Badge
import com.valtanex.sdk.models.buffs.Sponsor
import com.valtanex.sdk.ui.compose.buff.common.card.CardWidth

data class AnnouncementCompiled(
    val language: String,
    val containerCardWidth: CardWidth<Dp>,
    val shouldShowSmallCard: Boolean,
    val headerBadge: Badge?,
    val sponsor: Sponsor?,
    val author: Localisation?,
    val question: AnnouncementLocalisationContent,
    val bannerImageURL: String?,
    val isBannerVisible: Boolean,
    val actionButtonTextLocalised: String?
) : BuffLabel() {
    /**
     * The label is the language the content was resolved for, not any question text.
     */
    override fun getLabel(): String {
        return language
    }
}
