/*
 * Holds one ComponentPositionConfig per screen orientation; Gson leaves either property null when
 * its landscape or portrait key is absent.
 */
package com.valtanex.sdk.data.api.models.config

import com.google.gson.annotations.SerializedName

internal data class OrientationComponentPositionConfig(
  @SerializedName("landscape")
  val landscape: ComponentPositionConfig?,
  @SerializedName("portrait")
  val portrait: ComponentPositionConfig?
)
