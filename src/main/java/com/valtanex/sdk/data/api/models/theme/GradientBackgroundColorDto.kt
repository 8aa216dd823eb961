/*
 * Wraps a single gradient, read from the JSON key bg into background.
 */
package com.valtanex.sdk.data.api.models.theme

import com.google.gson.annotations.SerializedName

data class GradientBackgroundColorDto(
    @SerializedName("bg") val background: GradientColorsDto
)
