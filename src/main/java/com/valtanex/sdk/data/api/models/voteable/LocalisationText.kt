/*
 * Gson-mapped JSON model for one language's text, with optional image, alt text and link; the
 * "localisation" key fills language, satisfying the Localisation interface.
 */
package com.valtanex.sdk.data.api.models.voteable

import com.valtanex.sdk.data.api.models.common.Localisation
import com.google.gson.annotations.SerializedName

data class LocalisationText(
    @SerializedName("localisation")
    override val language: String,
    @SerializedName("text")
    override val text: String,
    @SerializedName("imageUrl")
    override val imageUrl: String?,
    @SerializedName("imageAltText")
    override val imageAltText: String?,
    @SerializedName("linkTarget")
    override val linkTarget: String?
) : Localisation
