/*
 * Immutable leaderboard screen state: the group, an optional leaderboard id, standing users and
 * error text.
 */
package com.valtanex.sdk.ui.group

import com.valtanex.sdk.data.api.models.group.Group
import com.valtanex.sdk.models.leaderboard.StandingUser

data class LeaderboardUiState(
    val group: Group = Group.empty,
    val leaderboardId: String? = null,
    val standingUsers: List<StandingUser> = listOf(),
    val error: String = ""
)
