/*
 * Info pill theme colors: a default gradient with text, an action text color, and a set of
 * semantic colors.
 */
package com.valtanex.sdk.data.api.models.theme

import com.google.gson.annotations.SerializedName

data class InfoPillColorsDto(
    @SerializedName("default") val default: BackgroundGradientWithTextColorsDto,
    @SerializedName("action") val action: TextColorDto,
    @SerializedName("semantic") val semantic: SemanticColorsDto
)
