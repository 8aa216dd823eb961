@file:JvmName("GroupResponseKt")

package com.valtanex.sdk.data.api.models.group

/**
 * Missing members count as zero.
 */
fun GroupResponse.toDomainModel(userId: String? = null) = Group(
    createdAt = createdAt,
    id = id,
    channelId = channelId,
    inviteCode = code,
    name = name,
    membersCount = members?.size ?: 0,
    ownerId = owner,
    isLocked = locked,
    updatedAt = updatedAt,
)
