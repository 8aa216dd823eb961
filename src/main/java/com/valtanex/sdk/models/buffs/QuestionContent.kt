/*
 * Holds a question buff's engagement, vote, answer options and chosen answer id alongside the
 * BuffContent fields.
 */
package com.valtanex.sdk.models.buffs

import com.valtanex.sdk.data.api.models.common.Localisation
import com.valtanex.sdk.data.api.models.voteable.VoteResponse
import com.valtanex.sdk.data.api.models.voteable.VoteableEngagementResponse

data class QuestionContent(
    val engagement: VoteableEngagementResponse?,
    val vote: VoteResponse?,
    val answers: List<BuffAnswerContent>,
    val userAnswerId: String?,
    override val timeToResolve: Int,
    override val headerBadge: Badge?,
    override val sponsor: List<Sponsor>?,
    override val author: List<Localisation>?,
    override val question: List<Localisation>
) : BuffContent() {
    /**
     * Shallow copy: answers is passed unchanged, so both instances share one list and its answer
     * objects.
     */
    override fun clone(): QuestionContent {
        return copy(answers = answers)
    }
}
