/*
 * Carries two font entries, which Gson maps from the JSON keys font1 and font2.
 */
package com.valtanex.sdk.data.api.models.theme

import com.google.gson.annotations.SerializedName

data class FontsDto(
    @SerializedName("font1") val font1: FontDataDto,
    @SerializedName("font2") val font2: FontDataDto
)
