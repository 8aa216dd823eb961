/*
 * Holds one language's announcement content behind the Localisation interface; several JSON keys
 * differ from the property names, such as localisation mapping to language and linkUrl to
 * linkTarget.
 */
package com.valtanex.sdk.data.api.models.announcement

import com.valtanex.sdk.data.api.models.common.Localisation
import com.google.gson.annotations.SerializedName

/**
 * Of these properties, only buttonText and titleText are outside the Localisation contract.
 */
data class AnnouncementLocalisationContent(
    @SerializedName("localisation")
    override val language: String,
    @SerializedName("text")
    override val text: String,
    @SerializedName("imageUrl")
    override val imageUrl: String?,
    @SerializedName("altText")
    override val imageAltText: String?,
    @SerializedName("linkUrl")
    override val linkTarget: String?,
    @SerializedName("buttonText")
    val buttonText: String?,
    @SerializedName("titleText")
    val titleText: String?,
): Localisation
