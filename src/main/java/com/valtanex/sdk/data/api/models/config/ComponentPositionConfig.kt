/*
 * Holds where a component is placed: an alignment on each axis plus float offsets.
 */
package com.valtanex.sdk.data.api.models.config

import com.valtanex.sdk.models.HorizontalAlignment
import com.valtanex.sdk.models.VerticalAlignment
import com.google.gson.annotations.SerializedName

/**
 * Gson reads the short JSON keys hAlign, vAlign, hOffset and vOffset into the longer property
 * names.
 */
data class ComponentPositionConfig(
    @SerializedName("hAlign")
    val horizontalAlignment: HorizontalAlignment,
    @SerializedName("vAlign")
    val verticalAlignment: VerticalAlignment,
    @SerializedName("hOffset")
    val horizontalOffset: Float,
    @SerializedName("vOffset")
    val verticalOffset: Float,
)
