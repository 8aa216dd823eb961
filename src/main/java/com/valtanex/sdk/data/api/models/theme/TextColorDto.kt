/*
 * Gson model wrapping one ColorDto under the JSON key "text".
 */
package com.valtanex.sdk.data.api.models.theme

import com.google.gson.annotations.SerializedName

data class TextColorDto(
    @SerializedName("text")
    val text: ColorDto
)
