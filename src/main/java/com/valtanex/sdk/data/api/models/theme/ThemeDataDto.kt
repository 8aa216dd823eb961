/*
 * Gson model for one theme, holding its name, its color groups and its font settings.
 */
package com.valtanex.sdk.data.api.models.theme

import com.google.gson.annotations.SerializedName

data class ThemeDataDto(
    @SerializedName("name") val name: String,
    @SerializedName("colors") val colors: ThemeColorsDto,
    @SerializedName("fonts") val fonts: FontsDto,
)
