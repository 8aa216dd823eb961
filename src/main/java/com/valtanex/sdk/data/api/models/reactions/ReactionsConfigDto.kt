package com.valtanex.sdk.data.api.models.reactions

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so the mapper must supply defaults for each one.
 */
data class ReactionsConfigDto(
    // Whether reaction buttons are displayed in the UI
    @SerializedName("enabled") val enabled: Boolean?,
    // Optional layout orientation for the reaction bar
    @SerializedName("direction") val direction: String?,
    // Server-defined list of all available reactions (id + url).
    @SerializedName("availableReactions") val availableReactions: List<AvailableReaction>?,
)
