/*
 * Holds the theme's button palette as parsed by Gson: nine button roles, each a
 * background-with-text color pair.
 */
package com.valtanex.sdk.data.api.models.theme

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ButtonColorsDto (
	@SerializedName("primary") val primary : BackgroundWithTextColorsDto,
	@SerializedName("secondary") val secondary : BackgroundWithTextColorsDto,
	@SerializedName("tertiary") val tertiary : BackgroundWithTextColorsDto,
	@SerializedName("cta") val cta : BackgroundWithTextColorsDto,
	@SerializedName("expand") val expand : BackgroundWithTextColorsDto,
	@SerializedName("danger") val danger : BackgroundWithTextColorsDto,
	@SerializedName("announcement") val announcement : BackgroundWithTextColorsDto,
	@SerializedName("share") val share : BackgroundWithTextColorsDto,
	@SerializedName("tabnavigation") val tabNavigation: BackgroundWithTextColorsDto
)
