package com.valtanex.sdk.data.api.models.leaderboard

import com.google.gson.annotations.SerializedName

/**
 * DTO for leaderboard content
 */
data class LeaderboardContentDto(
        @SerializedName("title")
        val title: String,
        
        @SerializedName("banner")
        val banner: BannerContentDto?
)
