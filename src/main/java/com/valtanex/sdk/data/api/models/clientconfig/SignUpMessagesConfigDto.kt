/*
 * Gson DTO for optional sign-up message texts shown at different UI spots; any key missing from
 * the JSON leaves its field null.
 */
package com.valtanex.sdk.data.api.models.clientconfig

import com.google.gson.annotations.SerializedName

/**
 * Copied field by field into SignUpMessagesConfig by its transform in Transformers.
 */
data class SignUpMessagesConfigDto(
    @SerializedName("leaderboardBanner")
    val leaderboardBanner: String? = null,
    @SerializedName("settingsTab")
    val settingsTab: String? = null,
    @SerializedName("profileTab")
    val profileTab: String? = null,
    @SerializedName("friendsTab")
    val friendsTab: String? = null,
    @SerializedName("buffInfoPill")
    val buffInfoPill: String? = null,
    @SerializedName("reactionsTab")
    val reactionsTab: String? = null,
)
