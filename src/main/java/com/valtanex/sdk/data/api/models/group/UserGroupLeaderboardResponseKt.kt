/*
 * Turns a group leaderboard response into a flat list of StandingUser rows for one friend group,
 * each ranked. It finds the group by id among groupUser.friendGroups and maps its leaderboard
 * standings.
 */
@file:JvmName("UserGroupLeaderboardResponseKt")

package com.valtanex.sdk.data.api.models.group

import com.valtanex.sdk.models.leaderboard.StandingType
import com.valtanex.sdk.models.leaderboard.StandingUser

/**
 * An unmatched groupId, or a null groupLeaderboard or standings, yields an empty list rather than
 * null.
 */
internal fun UserGroupLeaderboardResponse.mapToStandings(
    groupId: String,
    leaderBoardId: String,
): List<StandingUser> {
    val userId = groupUser.id
    val friendGroup = groupUser.friendGroups.find { it.id == groupId }

    return friendGroup?.groupLeaderboard?.standings?.map { friendStanding ->
        val isUser = friendStanding.user.id == userId
        StandingUser(
            currentUser = isUser,
            leaderboardId = leaderBoardId,
            entityId = friendStanding.user.id,
            standing = StandingType.Ranked(
                rank = friendStanding.rank,
                position = friendStanding.position,
                points = friendStanding.points
            ),
            friendStanding.user.id,
            displayName = friendStanding.user.displayName,
            avatarURL = friendStanding.user.profilePicture
        )
    } ?: emptyList()
}
