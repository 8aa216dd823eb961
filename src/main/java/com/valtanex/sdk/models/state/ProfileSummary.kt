/*
 * Immutable snapshot of a user's profile details and play counters.
 */
package com.valtanex.sdk.models.state

/**
 * Internal visibility keeps this type out of the SDK's public API.
 */
internal data class ProfileSummary(
    val userName: String,
    val firstName: String,
    val lastName: String,
    val avatarUrl: String?,
    val points: Long,
    val rank: Long,
    val totalBuffs: Long,
    val buffsPlayed: Long,
    val buffsCorrect: Long,
    val buffsResolvable: Long,
    val favoriteSport: String,
    val favoriteTeam: String,
)
