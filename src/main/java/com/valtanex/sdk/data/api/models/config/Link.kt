/*
 * Gson-mapped link entry holding an integer type code, a display title and a URL.
 */
package com.valtanex.sdk.data.api.models.config

import com.google.gson.annotations.SerializedName

internal data class Link(
  @SerializedName("type")
  val type: Int,
  @SerializedName("title")
  val title: String,
  @SerializedName("url")
  val url: String
)
