/*
 * Gradient read by Gson: the start and end color strings are nullable, while rotation is a plain
 * Float.
 */
package com.valtanex.sdk.data.api.models.theme

import com.google.gson.annotations.SerializedName

data class GradientColorsDto(
    @SerializedName("startColor") val startColor: String?,
    @SerializedName("endColor") val endColor: String?,
    @SerializedName("rotation") val rotation: Float
)
