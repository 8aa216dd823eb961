/*
 * Holds the floating panel's theme colour groups as Gson reads them from JSON, binding each
 * property to its JSON key through @SerializedName.
 */
package com.valtanex.sdk.data.api.models.theme

import com.google.gson.annotations.SerializedName

data class FloatingPanelColorsDto(
    @SerializedName("default") val default: BackgroundGradientWithTextColorsDto,
    @SerializedName("vip") val vip: VipColorsDto,
    @SerializedName("accent") val accent: AccentColorsDto,
    @SerializedName("banner") val banner: BackgroundWithTextColorsDto,
    @SerializedName("friends") val friends: BackgroundWithTextColorsDto,
    @SerializedName("profile") val profile: BackgroundColorDto,
    @SerializedName("actionSheet") val actionSheet: BackgroundColorDto,
    @SerializedName("toggleSwitch") val toggleSwitch: BackgroundColorDto,
    @SerializedName("navigationBar") val navBar: BackgroundColorDto,
    @SerializedName("icons") val icons: BackgroundColorDto,
    @SerializedName("border") val border: BackgroundColorDto,
    @SerializedName("inverse") val inverse: BackgroundColorDto,
    @SerializedName("transparentbackdrop") val transparentBackDrop: BackgroundColorDto,
    @SerializedName("linkbutton") val linkButton: TextColorDto,
    @SerializedName("muted") val muted: TextColorDto,
    @SerializedName("semantic") val semantic: SemanticColorsDto,
    @SerializedName("textfield") val textField: BackgroundColorDto,
    @SerializedName("mobileoverlay") val mobileOverlay: BackgroundColorDto
)
