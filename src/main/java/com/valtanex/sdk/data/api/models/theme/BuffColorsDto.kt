/*
 * Buff colors from the theme JSON: a default gradient-with-text style plus an inverse background.
 */
package com.valtanex.sdk.data.api.models.theme

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BuffColorsDto (
	@SerializedName("default") val default : BackgroundGradientWithTextColorsDto,
	@SerializedName("inverse") val inverse : BackgroundColorDto
)
