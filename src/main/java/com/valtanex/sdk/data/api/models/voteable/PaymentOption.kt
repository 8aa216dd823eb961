/*
 * Gson model pairing a cost with its transaction type, both plain strings.
 */
package com.valtanex.sdk.data.api.models.voteable

import com.google.gson.annotations.SerializedName

data class PaymentOption(
    @SerializedName("cost")
    val cost: String,
    @SerializedName("transactionType")
    val transactionType: String
)
