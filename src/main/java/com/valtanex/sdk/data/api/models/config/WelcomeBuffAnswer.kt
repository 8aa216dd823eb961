/*
 * Gson-mapped answer choice for a welcome buff, with its correctness, an optional id, coloured
 * localised texts, payment options and points.
 */
package com.valtanex.sdk.data.api.models.config

import com.valtanex.sdk.data.api.models.voteable.LocalisationTextColored
import com.valtanex.sdk.data.api.models.voteable.PaymentOption
import com.google.gson.annotations.SerializedName

/**
 * Only id is declared nullable; the other fields are declared non-null.
 */
data class WelcomeBuffAnswer(
    @SerializedName("correct")
    val correct: Boolean,
    @SerializedName("id")
    val id: String?,
    @SerializedName("localisations")
    val localisations: List<LocalisationTextColored>,
    @SerializedName("paymentOptions")
    val paymentOptions: List<PaymentOption>,
    @SerializedName("points")
    val points: Int
)
