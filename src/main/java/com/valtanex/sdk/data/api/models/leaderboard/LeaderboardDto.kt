package com.valtanex.sdk.data.api.models.leaderboard

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * DTO for leaderboard data from API
 */
data class LeaderboardDto(
        @SerializedName("id")
        val id: String,
        
        @SerializedName("name")
        val name: String,
        
        @SerializedName("content")
        val content: JsonObject,
        
        @SerializedName("paymentOptions")
        val paymentOptions: List<PaymentOptionDto>?,
        
        @SerializedName("paymentRequired")
        val paymentRequired: Boolean?
)
