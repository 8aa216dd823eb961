/*
 * Models one user's leaderboard entry as a parcelable Account subtype whose standing supplies
 * points, with a companion holding an empty user and a random five-user list.
 */
package com.valtanex.sdk.models.leaderboard

import android.os.Parcelable
import androidx.compose.runtime.Immutable
import com.valtanex.sdk.data.api.models.account.Account
import java.util.UUID
import kotlin.random.Random
import kotlinx.parcelize.Parcelize

@Parcelize
@Immutable
data class StandingUser(
    val currentUser: Boolean = false,
    val leaderboardId: String = "",
    val entityId: String = "",
    val standing: StandingType = StandingType.NotPresent,
    override val id: String = "",
    override val opaqueID: String? = "",
    override val passportID: String? = "",
    override val email: String? = "",
    override var displayName: String = "",
    override val firstName: String = "",
    override val lastName: String = "",
    override val country: String? = "",
    override val avatarURL: String? = null,
    override val moderated : Boolean = false,
) : Account(), Parcelable {

    val position by StandingProperty { it.position }

    val rank by StandingProperty { it.rank }

    /**
     * Read from standing on each access rather than stored.
     */
    val points: Int get() = standing.points

    companion object {
        /**
         * Built from every default, so its id is empty and isValidUser returns false for it.
         */
        val empty = StandingUser()

        /**
         * Five copies of the empty user
         */
        val emptyLists = List(5) { empty }

        /**
         * Drawn once, from 0 to 20; only indexes 0 to 4 can match, so when it is 5 or more no
         * generated user is current.
         */
        private val randomNum = (0..20).random()
        /**
         * Each user's position and rank equal its list index, with points from 0 to 100 and a
         * one-letter display name.
         */
        val randomUsersList = List(5) {
            StandingUser(
                id = UUID.randomUUID().toString(),
                displayName = ('a'..'z').random().toString(),
                standing = StandingType.Ranked(
                    position = it,
                    rank = it,
                    points = (0..100).random()
                ),
                currentUser = (randomNum == it)
            )
        }
    }
}

/**
 * A user is valid when its id is not empty
 */
fun StandingUser.isValidUser() = id.isNotEmpty()
