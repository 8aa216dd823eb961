/*
 * Holds an announcement's resolve time, optional badge, sponsors and author, and its localised
 * question content, as a BuffContent variant.
 */
package com.valtanex.sdk.models.buffs

import com.valtanex.sdk.data.api.models.announcement.AnnouncementLocalisationContent
import com.valtanex.sdk.data.api.models.common.Localisation

internal data class AnnouncementContent(
    override val timeToResolve: Int,
    override val headerBadge: Badge?,
    override val sponsor: List<Sponsor>?,
    override val author: List<Localisation>?,
    override val question: List<AnnouncementLocalisationContent>,
) : BuffContent() {
    /**
     * Passing the unchanged value gives a shallow copy: the sponsor, author and question lists are
     * shared with the original, not duplicated.
     */
    override fun clone(): AnnouncementContent {
        // Uses the data class copy; the generic copy() calls clone() again
        return copy(timeToResolve = timeToResolve)
    }
}
