/*
 * Holds a slider buff's engagement, vote and answer options alongside the BuffContent fields.
 */
package com.valtanex.sdk.models.buffs

import com.valtanex.sdk.data.api.models.common.Localisation
import com.valtanex.sdk.data.api.models.voteable.VoteResponse
import com.valtanex.sdk.data.api.models.voteable.VoteableEngagementResponse

data class SliderContent(
    val engagement: VoteableEngagementResponse?,
    val vote: VoteResponse?,
    val answers: List<BuffAnswerContent>,
    override val timeToResolve: Int,
    override val headerBadge: Badge?,
    override val sponsor: List<Sponsor>?,
    override val author: List<Localisation>?,
    override val question: List<Localisation>
) : BuffContent() {
    /**
     * Copies every property as is, so the engagement and the answers list are shared by reference
     * between the original and the clone rather than duplicated.
     */
    override fun clone(): SliderContent {
        return copy(engagement = engagement)
    }
}
