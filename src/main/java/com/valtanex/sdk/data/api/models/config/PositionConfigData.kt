/*
 * Pairs the voteable and leaderboard component positions that PositionConfig holds separately for
 * each orientation, read from the voteable and leaderboard keys.
 */
package com.valtanex.sdk.data.api.models.config

import com.google.gson.annotations.SerializedName

data class PositionConfigData(
  @SerializedName("voteable")
  val votablePositionConfig: ComponentPositionConfig,

  @SerializedName("leaderboard")
  val leaderboardPositionConfig: ComponentPositionConfig,
)
