/*
 * Request body that Gson serializes with stream, user and welcome buff identifiers under JSON keys
 * matching the property names.
 */
package com.valtanex.sdk.data.api.models.config

import com.google.gson.annotations.SerializedName

internal data class OnboardRequest(
  @SerializedName("streamId")
  val streamId: String,
  @SerializedName("userId")
  val userId: String,
  @SerializedName("welcomeBuffId")
  val welcomeBuffId: String
)
