/*
 * Records a votable's id, time, status, languages and optional vote response.
 */
package com.valtanex.sdk.models.buffs

import com.valtanex.sdk.data.api.models.voteable.VoteResponse

data class BuffVod(
    val votableId: String,
    val time: Long,
    val status: BuffStatus,
    val language: List<String>,
    val vote: VoteResponse?
)
