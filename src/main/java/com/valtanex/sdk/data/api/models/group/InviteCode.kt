package com.valtanex.sdk.data.api.models.group

import com.google.gson.annotations.SerializedName

/**
 * Invite code of a group
 */
data class InviteCode(
    @SerializedName("code") val code: String
)
