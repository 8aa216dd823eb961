/*
 * Describes one localised sponsor entry read by Gson, with an optional image, its alt text and a
 * link target.
 */
package com.valtanex.sdk.models.buffs

import com.valtanex.sdk.data.api.models.common.Localisation
import com.google.gson.annotations.SerializedName

/**
 * The JSON key localisation fills language, and didClickLink has no serialized name: it is a
 * mutable flag that starts false.
 */
data class Sponsor(
    @SerializedName("localisation")
    override val language: String,
    @SerializedName("text")
    override val text: String,
    @SerializedName("imageUrl")
    override val imageUrl: String?,
    @SerializedName("imageAltText")
    override val imageAltText: String?,
    @SerializedName("linkTarget")
    override val linkTarget: String?,
    var didClickLink: Boolean = false
) : Localisation
