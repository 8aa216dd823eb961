/*
 * Per-platform layout settings in which Gson maps orientationLandscape and orientationPortrait to
 * nullable PositionConfigData values and maps draggableLeaderboard to isLeaderboardDraggable.
 */
package com.valtanex.sdk.data.api.models.config

import com.google.gson.annotations.SerializedName

data class PositionConfig(
  @SerializedName("platform")
  val platform: String,
  @SerializedName("orientationLandscape")
  val landscapePositionConfigData: PositionConfigData?,
  @SerializedName("orientationPortrait")
  val portraitPositionConfigData: PositionConfigData?,
  @SerializedName("draggableLeaderboard")
  val isLeaderboardDraggable: Boolean,
)
