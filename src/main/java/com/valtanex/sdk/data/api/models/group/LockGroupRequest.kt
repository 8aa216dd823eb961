package com.valtanex.sdk.data.api.models.group

import com.google.gson.annotations.SerializedName

/**
 * Request to lock/unlock group
 */
data class LockGroupRequest(
    @SerializedName("locked") val locked: Boolean
)
