/*
 * Serves two paid leaderboards whose only offer ends two hours from now, and checks the snack bar
 * text each one gets while the default time zone is Tokyo's. The stream's Koin scope is created
 * first, and then the view model is polled until its standings hold both leaderboards.
 */
package com.valtanex.sdk.data.repositories

import com.valtanex.sdk.R
import com.valtanex.sdk.SdkServerRule
import com.valtanex.sdk.common.extensions.getOrCreateStreamScope
import com.valtanex.sdk.common.extensions.getStreamInstance
import com.valtanex.sdk.di.BuffKoinComponent
import com.valtanex.sdk.models.stream.StreamSummary
import com.valtanex.sdk.ui.buffs.BuffsViewModel
import com.valtanex.sdk.ui.leaderboard.LeaderBoardViewModel
import com.valtanex.sdk.waitFor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.TimeZone

/** The stream's leaderboards, as the leaderboard screen's view model loads them. */
@RunWith(RobolectricTestRunner::class)
class LeaderboardsTest {

    /**
     * Kotlin needs the get: target so that JUnit finds the rule annotation on the property's
     * getter.
     */
    @get:Rule
    val sdk = SdkServerRule()

    @Test
    fun aPaidLeaderboardWhoseOfferRunsUntilLaterTodayInUtcIsNotLockedOnADeviceEastOfUtc() {
        // The offers run out in two hours, written in UTC with and without fractional seconds.
        val until = Instant.now().plus(2, ChronoUnit.HOURS).truncatedTo(ChronoUnit.SECONDS)
        // Because until is truncated to whole seconds, lb-1's time prints with no fraction, such
        // as 12:00:00Z, and lb-2's prints with one, 12:00:00.250Z; joinToString wraps both objects
        // in a JSON array.
        sdk.on(
            "GET /streams/s-1/leaderboards",
            listOf("lb-1" to "$until", "lb-2" to "${until.plusMillis(250)}").joinToString(",", "[", "]") { (id, time) ->
                """{"id":"$id","name":"VIP","content":{},"paymentRequired":true,
                    "paymentOptions":[{"currency":"TWITCH_BITS","cost":100,"availableUntil":"$time"}]}"""
            }
        )
        val zone = TimeZone.getDefault()
        // Tokyo is nine hours ahead of UTC, so an end time late in the UTC day falls on the next
        // local day: if it is 20:00 UTC now, the offer ends at 22:00 UTC, which is 07:00 in Tokyo.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"))
        try {
            val component = object : BuffKoinComponent {}
            component.getOrCreateStreamScope(StreamSummary(0, null, null, null, 0, null, "s-1", "Cup final", null, listOf("g-1")))
            // The overlay takes the buffs' view model first, then the leaderboards'.
            component.getStreamInstance<BuffsViewModel>("s-1")
            val viewModel = component.getStreamInstance<LeaderBoardViewModel>("s-1")

            waitFor { viewModel.standings.value?.leaderBoards?.size == 2 }
            val banners = viewModel.standings.value!!.leaderBoards.map { it.snackBar?.text }
            assertEquals(listOf(R.string.vip_unavailable, R.string.vip_unavailable), banners)
        } finally {
            // Putting back the saved zone keeps the change from leaking into later tests in the
            // same JVM.
            TimeZone.setDefault(zone)
        }
    }
}
