/*
 * Models a user's standing as absent, ranked with rank and position, or a percentile with a
 * fractional position; every case carries points, always 0 when absent.
 */
package com.valtanex.sdk.models.leaderboard

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class StandingType(open val points: Int) : Parcelable {
    @Parcelize
    object NotPresent : StandingType(points = 0)

    @Parcelize
    data class Ranked(val rank: Int, val position: Int, override val points: Int) : StandingType(points)

    @Parcelize
    data class Percentile(override val points: Int, val position: Float) : StandingType(points)
}
