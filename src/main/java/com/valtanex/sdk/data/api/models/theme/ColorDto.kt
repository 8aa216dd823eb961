/*
 * A single theme color, kept as the raw string from the JSON field "value".
 */
package com.valtanex.sdk.data.api.models.theme

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ColorDto (
	@SerializedName("value") val value : String
)
