/*
 * Describes one answer of a voteable as Gson parses it from JSON.
 */
package com.valtanex.sdk.data.api.models.voteable

import com.google.gson.annotations.SerializedName

/**
 * Gson fills fields by reflection, so a missing key can leave a non-null property null.
 */
data class VoteableAnswer(
    @SerializedName("correct")
    val correct: Boolean,

    @SerializedName("id")
    val id: String,

    @SerializedName("localisations")
    val localisations: List<LocalisationTextColored>,

    @SerializedName("paymentOptions")
    val paymentOptions: List<PaymentOption>,

    @SerializedName("points")
    val points: Int
)
