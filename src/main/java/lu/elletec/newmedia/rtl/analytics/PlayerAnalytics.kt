/*
 * Sends player and ad events to analytics by attaching listeners that map each player or ad event
 * type to a named event with the provider's parameters. The adPlaying flag is shared between the
 * ad listeners and trackEventUnlessAd. It is only set once addPlayerListeners has run on the
 * player, so the end event built from played ranges is dropped while an ad plays. The end event is
 * produced asynchronously: requestPlayedRanges asks the player for its played ranges, and
 * trackPlayedRanges sums them on callback. getContentParameters separately turns a content Uri's
 * query into a parameter map.
 */
package lu.elletec.newmedia.rtl.analytics

import android.content.Context
import android.net.Uri
import com.valsafen.android.api.event.EventListener
import com.valsafen.android.api.event.ads.AdsEventTypes
import com.valsafen.android.api.event.player.ErrorEvent
import com.valsafen.android.api.event.player.PlayerEventTypes
import com.valsafen.android.api.event.player.SeekingEvent
import com.valsafen.android.api.player.Player
import com.valsafen.android.api.timerange.TimeRanges
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import lu.elletec.newmedia.rtl.utils.helpers.PreferencesHelper

class PlayerAnalytics @Inject constructor(
    @ApplicationContext context: Context,
    storeHelper: PreferencesHelper
) : AnalyticsHelper(context, storeHelper)  {

    /**
     * Set true on AD_BEGIN and false on AD_END or AD_ERROR. It stays false for players that never
     * had addPlayerListeners called.
     */
    private var adPlaying = false

    // Requests played ranges and passes it to trackPlayedRanges
    fun requestPlayedRanges(
        player: Player,
        epg: AnalyticsProvider,
        totalTime: Double = 0.0,
        delay: Long = 0
    ) {
        // Returns at once, and the end event is sent later, from the player's callback, with the
        // totalTime and delay captured here.
        player.requestPlayed { trackPlayedRanges(epg, totalTime, delay, it) }
    }

    // Track the played time based on the provided played ranges
    // Called as callback to requestPlayedRanges
    private fun trackPlayedRanges(
        epg: AnalyticsProvider,
        totalTime: Double,
        delay: Long,
        timeRanges: TimeRanges
    ) {
        var playedTime = 0.0

        // Played time is the sum of range lengths, so a position that was played twice counts only
        // once. For example, the ranges 0–10 and 30–45.6 give 25.6, which is stored as 26.
        timeRanges.forEach {
            playedTime += it.end - it.start
        }

        val params = HashMap(epg.getAnalyticsParameters())
        params["rtl_mm_watch_time"] = Math.round(playedTime)

        // The NaN check matters because a NaN total fails the != 0.0 test on its own.
        if (!totalTime.isNaN() && totalTime != 0.0 ) {
            val progress = calculateProgressMilestone(playedTime, totalTime)
            if (progress != null) {
                params["rtl_mm_watch_progress"] = progress.toString()
            }
        }

        // Unlike LivestreamAnalytics, this end event goes through the ad guard.
        trackEventUnlessAd("rtl_player_end", params, delay)
    }

    // Add event listeners to the player
    fun addPlayerListeners(player: Player, epg: AnalyticsProvider): Player {
        player.addEventListener(PlayerEventTypes.ERROR) { errorEvent: ErrorEvent ->
            errorEvent.errorObject.message
            trackEvent("rtl_player_error", epg.getAnalyticsParameters())
        }
        player.addEventListener(PlayerEventTypes.SOURCECHANGE) { trackEvent("rtl_player_source_change", epg.getAnalyticsParameters()) }
        player.addEventListener(PlayerEventTypes.PLAY) { trackEvent("rtl_player_play", epg.getAnalyticsParameters()) }
        player.addEventListener(PlayerEventTypes.PLAYING) { trackEvent("rtl_player_playing", epg.getAnalyticsParameters()) }
        player.addEventListener(PlayerEventTypes.PAUSE) { trackEvent("rtl_player_pause", epg.getAnalyticsParameters()) }
        player.addEventListener(PlayerEventTypes.ENDED) { trackEvent("rtl_player_ended", epg.getAnalyticsParameters()) }
        player.addEventListener(PlayerEventTypes.SEEKING, SeekingListener)
        player.addEventListener(PlayerEventTypes.WAITING) { trackEvent("rtl_player_waiting", epg.getAnalyticsParameters()) }
        player.addEventListener(PlayerEventTypes.DESTROY) { trackEvent("rtl_player_destroy", epg.getAnalyticsParameters()) }
        player.addEventListener(PlayerEventTypes.LOADEDMETADATA) { trackEvent("rtl_player_start", epg.getAnalyticsParameters()) }

        // Each ad listener updates adPlaying before tracking, so an end event requested during an
        // ad is suppressed.
        player.ads.addEventListener(AdsEventTypes.AD_BEGIN) {
            adPlaying = true
            trackEvent("rtl_ads_ad_begin", epg.getAnalyticsParameters())
        }
        player.ads.addEventListener(AdsEventTypes.AD_END) {
            adPlaying = false
            trackEvent("rtl_ads_ad_end", epg.getAnalyticsParameters())
        }
        player.ads.addEventListener(AdsEventTypes.AD_ERROR) {
            adPlaying = false
            @Suppress("UNCHECKED_CAST")
            val params = epg.getAnalyticsParameters() as HashMap<String, Any>
            // The message is added only when it is non-null and non-empty; the params map is the
            // provider's own map cast to HashMap, not a copy.
            if (!it.error.isNullOrEmpty()) {
                params["rtl_ad_err_message"] = it.error!!
            }
            trackEvent("rtl_ads_ad_error", params)
        }
        player.ads.addEventListener(AdsEventTypes.AD_IMPRESSION) { trackEvent("rtl_ads_ad_impression", epg.getAnalyticsParameters()) }

        return player
    }

    private object SeekingListener : EventListener<SeekingEvent> {
        override fun handleEvent(event: SeekingEvent) {
        }
    }

    // Only pushing values not blank
    private fun filterNonBlank(source: Map<String, Any>): MutableMap<String, Any> {
        val map = mutableMapOf<String, Any>()

        for (item in source) {
            if ((item.value as String).isNotBlank()) {
                map[item.key] = item.value
            }
        }

        return map
    }

    /**
     * Query values overwrite base entries with the same key, because putAll runs after
     * createEmptyParameters.
     */
    fun getContentParameters(contentUri: Uri): MutableMap<String, Any> {
        val params = parseQueryParameters(contentUri)
        val merged = createEmptyParameters()
        merged.putAll(filterNonBlank(params))

        return merged
    }

    private fun trackEventUnlessAd(
        eventName: String,
        params: Map<String, Any>,
        timestamp: Long = 0,
    ) {
        // trackPlayedRanges is the only caller, so only the player end event is subject to the ad
        // check.
        if (!adPlaying) {
            trackEvent(eventName, params, timestamp)
        }
    }
}
