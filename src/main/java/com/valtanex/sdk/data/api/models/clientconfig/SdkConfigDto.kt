/*
 * The sdk section: an external links flag and the feature tab settings.
 */
package com.valtanex.sdk.data.api.models.clientconfig

import com.google.gson.annotations.SerializedName

data class SdkConfigDto(
    @SerializedName("externalLinks")
    val externalLinks: Boolean,
    @SerializedName("features")
    val features: FeaturesConfigDto
)
