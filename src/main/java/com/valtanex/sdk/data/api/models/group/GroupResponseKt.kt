@file:JvmName("GroupResponseKt")

package com.valtanex.sdk.data.api.models.group

/**
 * Missing members count as zero; the group is view-only unless userId matches a member, so a null
 * userId always yields view-only.
 */
fun GroupResponse.toDomainModel(userId: String? = null) = Group(
    createdAt = createdAt,
    id = id,
    channelId = channelId,
    code,
    name = name,
    membersCount = members?.size ?: 0,
    owner,
    locked,
    updatedAt = updatedAt,
    members?.firstOrNull { it.userId == userId } == null
)
