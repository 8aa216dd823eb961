/*
 * Builds analytics parameter maps for audio livestreams and sends player start and end events
 * through the inherited trackEvent. Parameters come either from getLivestreamParameters or from an
 * AnalyticsProvider. The end event adds the rounded watch time and, only when a nonzero total is
 * given, a progress milestone.
 */
package lu.elletec.newmedia.rtl.analytics

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import lu.elletec.newmedia.rtl.models.radio.Livestream
import lu.elletec.newmedia.rtl.utils.helpers.PreferencesHelper

class LivestreamAnalytics @Inject constructor(
    @ApplicationContext context: Context,
    storeHelper: PreferencesHelper
) : AnalyticsHelper(context, storeHelper)  {

    fun getLivestreamParameters(livestream: Livestream): MutableMap<String, Any> {
        // Starts from the inherited base map and adds fixed audio-live markers; the live flag is
        // stored as the string "true", not as a Boolean.
        return createEmptyParameters().apply {
            set("rtl_content_id", livestream.contentId)
            set("rtl_mm_media_player", "app")
            set("rtl_mm_type", "audio")
            set("rtl_mm_is_live", "true")

            livestream.name?.takeUnless { it.isBlank() }?.let { set("rtl_mm_channel", it) }
            livestream.language?.takeUnless { it.isBlank() }?.let { set("rtl_mm_channel", it) }
        }
    }

    // Player end event
    fun trackPlaybackEnd(
        epg: AnalyticsProvider,
        playedTime: Double,
        @Suppress("SameParameterValue") totalTime: Double = 0.0,
        delay: Long = 0
    ) {
        // The provider's map is copied into a new HashMap, so the added keys never reach the
        // provider's own map. For example, a playedTime of 12.6 is stored as the Long 13.
        val params = HashMap(epg.getAnalyticsParameters())
        params["rtl_mm_watch_time"] = Math.round(playedTime)

        if (totalTime != 0.0) {
            val progress = calculateProgressMilestone(playedTime, totalTime)
            // calculateProgressMilestone may return null, and in that case the event is sent
            // without a progress value.
            if (progress != null) {
                params["rtl_mm_watch_progress"] = progress.toString()
            }
        }

        trackEvent("rtl_player_end", params, delay)
    }

    fun trackPlaybackStart(epg: AnalyticsProvider) {
        trackEvent("rtl_player_start", epg.getAnalyticsParameters())
    }
}
