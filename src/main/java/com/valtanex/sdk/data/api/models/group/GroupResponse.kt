/*
 * Holds one group as received, with channelId and members nullable; it is Serializable, and so is
 * each Member.
 */
package com.valtanex.sdk.data.api.models.group

import java.io.Serializable

data class GroupResponse(
    val channelId: String?,
    val code: String,
    val createdAt: String,
    val id: String,
    val locked: Boolean,
    val members: List<Member>?,
    val name: String,
    val owner: String,
    val updatedAt: String
) : Serializable
