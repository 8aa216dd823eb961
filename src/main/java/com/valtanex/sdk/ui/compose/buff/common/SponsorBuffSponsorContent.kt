/*
 * Stores a Sponsor and draws it through SponsorComponent at whatever ContentSize the caller
 * supplies when rendering.
 */
package com.valtanex.sdk.ui.compose.buff.common

import androidx.compose.runtime.Composable
import com.valtanex.sdk.models.buffs.Sponsor
import sizing.ContentSize

internal class SponsorBuffSponsorContent(private val sponsor: Sponsor) {
    @Composable
    fun renderSponsor(size: ContentSize) {
        SponsorComponent(sponsor, size)
    }
}
