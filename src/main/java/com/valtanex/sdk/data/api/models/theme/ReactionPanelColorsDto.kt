/*
 * Gson model for reaction panel colors: a default gradient with text, an action text color and an
 * inverse background.
 */
package com.valtanex.sdk.data.api.models.theme

import com.google.gson.annotations.SerializedName

data class ReactionPanelColorsDto(
    @SerializedName("default")
    val default: BackgroundGradientWithTextColorsDto,
    @SerializedName("action")
    val action: TextColorDto,
    @SerializedName("inverse")
    val inverse: BackgroundColorDto
)
