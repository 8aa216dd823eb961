/*
 * Gson wrapper around the standings list read from the JSON key "standings".
 */
package com.valtanex.sdk.data.api.models.group

import com.google.gson.annotations.SerializedName

data class GroupLeaderboard(
    @SerializedName("standings")
    val standings: List<GroupLeaderboardStanding>
)
