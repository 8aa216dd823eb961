/*
 * Tracks livestream play sessions for analytics. Each media item transition reads a Livestream
 * from the item's metadata extras. If the stream changed, it reports the PLAYING time of the
 * session it closes and starts a new session. Watch time comes from the shared
 * PlaybackStatsListener: its combined PLAYING duration minus a snapshot taken when the session
 * began. release reports any session still open.
 */
package lu.elletec.newmedia.rtl.livestreamPlayer

import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.analytics.PlaybackStats
import androidx.media3.exoplayer.analytics.PlaybackStatsListener
import lu.elletec.newmedia.rtl.analytics.AnalyticsHelper
import lu.elletec.newmedia.rtl.analytics.LivestreamAnalytics
import lu.elletec.newmedia.rtl.models.radio.Livestream

@UnstableApi
class LivestreamAnalyticsListener(
    private val playbackStatsListener: PlaybackStatsListener,
    private var analyticsHelper: LivestreamAnalytics,
) : AnalyticsHelper.AnalyticsProvider,
    AudioPlayerListener {

    /**
     * The session being tracked, or null when none is open. It also decides whether
     * getAnalyticsParameters returns stream parameters or an empty map.
     */
    private var currentLivestream: Livestream? = null

    /**
     * Combined PLAYING time in milliseconds when the current livestream started tracking.
     */
    private var watchTimeStartMs: Long = 0L

    private fun reportWatchTime() {
        // Example: combined PLAYING time of 90000 ms with a start snapshot of 30000 ms gives 60000
        // ms, reported as 60.0 seconds.
        val watchTime = playbackStatsListener.combinedPlaybackStats
            .getPlaybackStateDurationMs(PlaybackStats.PLAYBACK_STATE_PLAYING) - watchTimeStartMs
        analyticsHelper
            .trackPlaybackEnd(
                this,
                watchTime / 1000.0,
            )
    }

    override fun getAnalyticsParameters(): Map<String, Any> =
        currentLivestream?.let {
            analyticsHelper.getLivestreamParameters(it)
        } ?: hashMapOf()

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        super.onMediaItemTransition(mediaItem, reason)

        val analyticsMetadata = mediaItem?.mediaMetadata?.extras
        val livestream =
            analyticsMetadata?.getParcelable<Livestream>("player_metadata_analytics_livestream")

        // An equal livestream, or null after null, returns early, so repeated transitions on one
        // stream do not split its session.
        if (livestream == currentLivestream) {
            return
        } else if (currentLivestream != null) {
            reportWatchTime()
        }
        currentLivestream = livestream
        // Moving to an item without a livestream closes the old session and opens none.
        livestream ?: return

        // Baseline for the next reportWatchTime. Because the stats are cumulative, only PLAYING
        // time after this point is counted.
        watchTimeStartMs = playbackStatsListener.combinedPlaybackStats
            .getPlaybackStateDurationMs(PlaybackStats.PLAYBACK_STATE_PLAYING)
        analyticsHelper.setVideoCookie(livestream.url)
        analyticsHelper.trackPlaybackStart(this)
    }

    override fun release() {
        if (currentLivestream != null) {
            reportWatchTime()
        }
    }
}
