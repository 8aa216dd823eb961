package com.valtanex.sdk.data.api.models.group

/**
 * Group member information
 */
data class Member(
    val createdAt: String,
    val userId: String
)
