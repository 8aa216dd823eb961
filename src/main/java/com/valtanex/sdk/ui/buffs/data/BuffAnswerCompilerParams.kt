/*
 * Groups the language, attributes, metadata and optional engagement and vote responses that
 * QuestionBuffCompiler builds once per buff and hands to the compilation of every answer.
 */
package com.valtanex.sdk.ui.buffs.data

import com.valtanex.sdk.data.api.models.voteable.VoteResponse
import com.valtanex.sdk.data.api.models.voteable.VoteableEngagementResponse
import com.valtanex.sdk.models.buffs.BaseBuffAttributes
import com.valtanex.sdk.models.buffs.BuffMetadata

/**
 * Values shared by every answer compiled for one buff.
 */
data class BuffAnswerCompilerParams(
    internal val language: String,
    internal val attributes: BaseBuffAttributes,
    internal val metadata: BuffMetadata,
    internal val engagement: VoteableEngagementResponse?,
    internal val vote: VoteResponse?,
) {
    /**
     * The public getters return the internal properties as they are; engagement and vote are null
     * when the buff content has none.
     */
    fun getBuffAttributes(): BaseBuffAttributes = attributes
    fun getLanguageCode(): String = language
    fun getBuffMetadata(): BuffMetadata = metadata
    fun getVoteResponse(): VoteResponse? = vote
    fun getEngagementResponse(): VoteableEngagementResponse? = engagement
}
