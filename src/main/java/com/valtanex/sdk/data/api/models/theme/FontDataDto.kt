/*
 * Carries a font family's name and its regular, semi-bold and bold faces as read from JSON.
 */
package com.valtanex.sdk.data.api.models.theme

import com.google.gson.annotations.SerializedName

/**
 * FontDataDtoKt converts this class to and from the domain FontData.
 */
data class FontDataDto(
    @SerializedName("name") val name: String,
    @SerializedName("regular") val regular: FontPropertiesDto,
    @SerializedName("semiBold") val semiBold: FontPropertiesDto,
    @SerializedName("bold") val bold: FontPropertiesDto
)
