/*
 * Gson-mapped reply that echoes the stream and user identifiers alongside an integer count of
 * welcome buff points.
 */
package com.valtanex.sdk.data.api.models.config

import com.google.gson.annotations.SerializedName

internal data class OnboardResponse(
  @SerializedName("streamId")
  val streamId: String,
  @SerializedName("userId")
  val userId: String,
  @SerializedName("welcomeBuffPoints")
  val welcomeBuffPoints: Int
)
