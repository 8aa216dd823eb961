/*
 * Gson-mapped localised text like LocalisationText, plus optional background and text colours kept
 * as raw strings.
 */
package com.valtanex.sdk.data.api.models.voteable

import com.valtanex.sdk.data.api.models.common.Localisation
import com.google.gson.annotations.SerializedName

data class LocalisationTextColored(
    @SerializedName("localisation")
    override val language: String,
    @SerializedName("text")
    override val text: String,
    @SerializedName("imageUrl")
    override val imageUrl: String?,
    @SerializedName("imageAltText")
    override val imageAltText: String,
    @SerializedName("linkTarget")
    override val linkTarget: String?,
    @SerializedName("backgroundColor")
    val backgroundColor: String?,
    @SerializedName("textColor")
    val textColor: String?
) : Localisation
