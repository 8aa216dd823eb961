@file:JvmName("LeaderBoardDataResponseKt")

package com.valtanex.sdk.data.api.models.leaderboard

import com.valtanex.sdk.data.api.models.account.StandingUserAccount
import com.valtanex.sdk.models.leaderboard.StandingType
import com.valtanex.sdk.models.leaderboard.StandingUser

/**
 * Builds a Standing from each DTO's rank, position, points and percentile, then sorts descending
 * by Ranked points; non-ranked rows count as 0, and the stable sort keeps ties in input order, so
 * Ranked 5, Percentile, Ranked 12 becomes 12, 5, Percentile.
 */
internal fun List<LeaderboardStandingDto>.toDomainModel(
    leaderboardUserMap: Map<String, StandingUserAccount>,
    userId: String, leaderboardId: String
): List<StandingUser> {
    return this.map {
        // A user missing from the map falls back to an empty StandingUserAccount, so the row is
        // still produced.
        val user = leaderboardUserMap[it.userId] ?: StandingUserAccount()
        StandingUser(
            currentUser = it.userId == userId,
            leaderboardId = leaderboardId,
            entityId = it.userId,
            standing = it.method.toDomainModel(
                Standing(
                    it.rank,
                    it.position,
                    it.points,
                    it.percentile
                )
            ),
            user.id,
            user.opaqueID,
            user.passportID,
            user.email,
            displayName = user.displayName,
            user.firstName ?: "",
            user.lastName ?: "",
            user.country,
            avatarURL = user.profilePicture,
        )
    }.sortedByDescending { (it.standing as? StandingType.Ranked)?.points ?: 0 }
}

/**
 * Same join and sort as the DTO mapper, but takes leaderboardId and the Standing directly from
 * each entry.
 */
internal fun List<LeaderBoardStanding>.toDomainModel(
    leaderboardUserMap: Map<String, StandingUserAccount>,
    userId: String
): List<StandingUser> {
    return this.map {
        val user = leaderboardUserMap[it.entityId] ?: StandingUserAccount()
        // Null first or last names become empty strings before reaching StandingUser.
        val firstName = user.firstName ?: ""
        val lastName = user.lastName ?: ""
        StandingUser(
            currentUser = it.entityId == userId,
            leaderboardId = it.leaderboardId,
            entityId = it.entityId,
            standing = it.standingMethod.toDomainModel(it.standing),
            user.id,
            user.opaqueID,
            user.passportID,
            user.email,
            displayName = user.displayName,
            firstName,
            lastName,
            user.country,
            avatarURL = user.profilePicture,
        )
    }.sortedByDescending { (it.standing as? StandingType.Ranked)?.points ?: 0 }
}

/**
 * Maps each method to a StandingType; RANKED and PERCENTILE require certain Standing fields to be
 * non-null, otherwise !! throws.
 */
fun StandingMethod.toDomainModel(standing: Standing): StandingType {
    return when (this) {
        StandingMethod.NOT_PRESENT -> StandingType.NotPresent
        // rank and position must be present; missing totalPoints becomes 0.
        StandingMethod.RANKED -> StandingType.Ranked(
            standing.rank!!,
            standing.position!!,
            standing.totalPoints ?: 0,
        )

        // Needs both totalPoints and score non-null.
        StandingMethod.PERCENTILE -> StandingType.Percentile(
            standing.totalPoints!!, standing.score!!
        )

        // A paid-only standing is reported the same as an absent one.
        StandingMethod.REQUIRES_PAYMENT -> StandingType.NotPresent
    }
}
