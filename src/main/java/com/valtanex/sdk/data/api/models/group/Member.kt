package com.valtanex.sdk.data.api.models.group

import java.io.Serializable

/**
 * Group member information
 */
data class Member(
    val createdAt: String,
    val userId: String
) : Serializable
