/*
 * Gson model wrapping a single background colour under the JSON key bg.
 */
package com.valtanex.sdk.data.api.models.theme

import com.google.gson.annotations.SerializedName

data class BackgroundColorDto(
    @SerializedName("bg")
    val background: ColorDto
)
