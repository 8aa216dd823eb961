/*
 * Media session service hosting the livestream. onCreate builds an ExoPlayer that handles audio
 * focus and attaches two listeners to it: the stats listener and the analytics listener, which
 * reads its watch time from that same stats listener. It then wraps the ExoPlayer in
 * LivestreamPlayer and publishes it through a MediaSession. onDestroy first reports the final
 * watch time, then releases the player and then the session. Removing the task stops the service
 * and flags it, so that on API 34 the notification with the fixed id can be cancelled.
 */
package lu.elletec.newmedia.rtl.livestreamPlayer

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.media3.common.AudioAttributes
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.analytics.PlaybackStatsListener
import androidx.media3.session.MediaSession
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import lu.elletec.newmedia.rtl.analytics.LivestreamAnalytics
import repository.PlayingNowRepository

@UnstableApi
@AndroidEntryPoint
class LivestreamPlayerService : HiltInjectedMediaService() {

    private lateinit var player: Player
    private var mediaSession: MediaSession? = null
    /**
     * Set by onTaskRemoved and read only by cancelNotification.
     */
    private var taskRemoved: Boolean = false

    private lateinit var livestreamAnalyticsAudioPlayerListener: LivestreamAnalyticsListener

    /**
     * Keeps no per-session history and has no callback. Only the combined stats are read.
     */
    private val statsListener = PlaybackStatsListener(false, null)

    @Inject lateinit var analyticsHelper: LivestreamAnalytics
    @Inject lateinit var playingNowRepository: PlayingNowRepository

    private fun cancelNotification() {
        // Applies only when the task was removed and the device runs exactly API 34.
        if (taskRemoved && Build.VERSION.SDK_INT == Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(1001)
        }
    }

    @UnstableApi
    override fun onCreate() {
        super.onCreate()
        livestreamAnalyticsAudioPlayerListener = LivestreamAnalyticsListener(statsListener, analyticsHelper)

        val exoPlayer =
            ExoPlayer.Builder(this)
                .build()

        // Passing true lets the player manage audio focus itself.
        exoPlayer.setAudioAttributes(AudioAttributes.DEFAULT, true)
        exoPlayer.addAnalyticsListener(statsListener) // For the metrics
        // Registered on the ExoPlayer rather than the wrapper, so transitions reach it directly.
        exoPlayer.addListener(livestreamAnalyticsAudioPlayerListener)
        player = LivestreamPlayer(exoPlayer, playingNowRepository)

        mediaSession = MediaSession.Builder(this, player)
            .build()

        // Defers the check until after onCreate returns, as a message on the main looper.
        Handler(Looper.getMainLooper()).post {
            cancelNotification()
        }
    }

    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? =
        mediaSession

    override fun onDestroy() {
        // The null check and reset make teardown run once. Inside run, release() is the session's
        // own release. The analytics release goes first so the stats are read before the player is
        // released.
        mediaSession?.run {
            livestreamAnalyticsAudioPlayerListener.release()
            player.release()
            release()
            mediaSession = null
        }
        super.onDestroy()
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        taskRemoved = true
        // Stopping the service leads to onDestroy, which performs the teardown.
        stopSelf()
    }
}
