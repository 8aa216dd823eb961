/*
 * Holds a rating buff's engagement, vote and rating options alongside the BuffContent fields, with
 * no chosen-answer id kept.
 */
package com.valtanex.sdk.models.buffs

import com.valtanex.sdk.data.api.models.common.Localisation
import com.valtanex.sdk.data.api.models.voteable.VoteResponse
import com.valtanex.sdk.data.api.models.voteable.VoteableEngagementResponse

data class RatingContent(
    val engagement: VoteableEngagementResponse?,
    val vote: VoteResponse?,
    val ratings: List<BuffAnswerContent>,
    override val timeToResolve: Int,
    override val headerBadge: Badge?,
    override val sponsor: List<Sponsor>?,
    override val author: List<Localisation>?,
    override val question: List<Localisation>
) : BuffContent() {
    /**
     * Shallow copy: ratings is passed unchanged, so both instances share one list and its
     * elements.
     */
    override fun clone(): RatingContent {
        return copy(ratings = ratings)
    }
}
