/*
 * Gson maps each JSON key onto its same-named field: buff animation names and a menu auto-hide
 * flag.
 */
package com.valtanex.sdk.data.api.models.config

import com.google.gson.annotations.SerializedName

data class Animations(
    @SerializedName("buffAnimationIn")
    val buffAnimationIn: String,
    @SerializedName("buffAnimationOut")
    val buffAnimationOut: String,
    @SerializedName("autoHideMenu")
    val autoHideMenu: Boolean,
)
