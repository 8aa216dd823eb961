package com.valtanex.sdk.data.api.models.leaderboard

import com.google.gson.annotations.SerializedName

/**
 * DTO for payment option
 */
data class PaymentOptionDto(
        @SerializedName("currency")
        val currency: String? = null,
        
        @SerializedName("cost")
        val cost: Int? = null,
        
        @SerializedName("availableUntil")
        val availableUntil: String? = null
)
