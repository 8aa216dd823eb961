/*
 * Wraps a player so that it presents as a live stream with all seeking removed. While alive, it
 * polls on-air data and rewrites the current item's metadata. The polling coroutine starts in init
 * and runs on the Main dispatcher, so player calls stay on the main thread. While playing, it
 * fetches data for the livestream's channel every 5 s and sets title, artist and artwork from the
 * response. While paused, it rechecks every second. The loop ends when released becomes true,
 * either through release or when the current metadata carries no livestream.
 */
package lu.elletec.newmedia.rtl.livestreamPlayer

import android.net.Uri
import androidx.media3.common.C
import androidx.media3.common.ForwardingPlayer
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import java.io.IOException
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import lu.elletec.newmedia.rtl.models.radio.Livestream
import repository.PlayingNowRepository
import retrofit2.HttpException

@UnstableApi
class LivestreamPlayer(
    player: Player,
    private val playingNowRepository: PlayingNowRepository
) : ForwardingPlayer(player) {

    private val job: CompletableJob = Job()
    private val scope = CoroutineScope(Dispatchers.Main + job)
    /**
     * Loop guard, shared between release and the polling coroutine.
     */
    private var released = false

    init {
        updateContinuously()
    }

    // Polls the on-air information and writes it into the current item's metadata.
    private fun updateContinuously() {
        scope.launch {
            while (!released) {
                // When paused, no network call is made, so nothing is fetched while playback is
                // stopped.
                if (!wrappedPlayer.isPlaying) {
                    delay(1000)
                    continue
                }
                val analyticsMetadata =
                    wrappedPlayer.mediaMetadata.extras
                val livestream =
                    analyticsMetadata?.getParcelable<Livestream>("player_metadata_analytics_livestream")
                // Ends polling for good, although the player itself is not released.
                if (livestream == null) {
                    released = true
                    continue
                }

                try {
                    // Suspends on Main while the request runs. The channel comes from the
                    // livestream in the metadata extras.
                    val response = playingNowRepository.getOnAir(livestream.channel)

                    // Title rule: if both response.b()?.b() and response.a()?.b() are non-blank,
                    // for example "X" and "Y", the title is "X - Y". If only one is non-blank, the
                    // title is that one. If neither is, the title is null, which clears it.
                    val musicArtist =
                        if (!response.b()?.b().isNullOrBlank() && !response.a()?.b()
                                .isNullOrBlank()
                        ) {
                            "${response.b()?.b()} - ${response.a()?.b()}"
                        } else if (!response.b()?.b().isNullOrBlank()) {
                            response.b()?.b()
                        } else if (!response.a()?.b().isNullOrBlank()) {
                            response.a()?.b()
                        } else {
                            null
                        }

                    // The same rule applied to response.c()?.a() and response.c()?.c() gives the
                    // artist.
                    val songArtist =
                        if (!response.c()?.a().isNullOrBlank() && !response.c()?.c()
                                .isNullOrBlank()
                        ) {
                            "${response.c()?.a()} - ${response.c()?.c()}"
                        } else if (!response.c()?.a().isNullOrBlank()) {
                            response.c()?.a()
                        } else if (!response.c()?.c().isNullOrBlank()) {
                            response.c()?.c()
                        } else {
                            null
                        }

                    // Artwork prefers the b() part's a() string and falls back to the a() part's.
                    // The !! is reached only after the non-blank check.
                    val imageUri =
                        if (!response.b()?.a().isNullOrBlank()) {
                            Uri.parse(response.b()!!.a())
                        } else if (!response.a()?.a().isNullOrBlank()) {
                            Uri.parse(response.a()!!.a())
                        } else {
                            null
                        }

                    // released is checked again because the request suspended and release may have
                    // run in the meantime. Without the check, a late response would still be
                    // written.
                    val currentMediaItem = wrappedPlayer.currentMediaItem

                    if (!released && currentMediaItem != null) {
                        // Writes to index 0, which is the current item when the queue holds one
                        // item. The metadata is built on the existing metadata, so the extras
                        // holding the livestream carry over and the next poll still finds it.
                        replaceMediaItem(
                            0,
                            currentMediaItem.buildUpon()
                                .setMediaMetadata(
                                    wrappedPlayer.mediaMetadata.buildUpon()
                                        .setTitle(musicArtist)
                                        .setArtist(songArtist)
                                        .setArtworkUri(imageUri)
                                        .build(),
                                )
                                .build(),
                        )
                    }
                } catch (_: IOException) {
                } catch (_: HttpException) {
                }
                // Reached after a success or after a swallowed IOException or HttpException, so
                // failed requests retry every 5 s. Other exceptions escape the loop.
                delay(5000)
            }
        }

    }

    /**
     * Starts from every command, whatever the wrapped player offers, then removes all seek and
     * skip commands so controllers cannot seek or change items.
     */
    override fun getAvailableCommands(): Player.Commands =
        Player.Commands.Builder().addAllCommands().removeAll(
            Player.COMMAND_SEEK_TO_DEFAULT_POSITION,
            Player.COMMAND_SEEK_TO_MEDIA_ITEM,
            Player.COMMAND_SEEK_BACK,
            Player.COMMAND_SEEK_FORWARD,
            Player.COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM,
            Player.COMMAND_SEEK_TO_PREVIOUS,
            Player.COMMAND_SEEK_TO_NEXT_MEDIA_ITEM,
            Player.COMMAND_SEEK_TO_PREVIOUS_MEDIA_ITEM,
            Player.COMMAND_SEEK_TO_NEXT,
        ).build()

    override fun isCurrentMediaItemLive(): Boolean = true

    /**
     * Reports no known duration, which matches the live flag above.
     */
    override fun getDuration(): Long {
        return C.TIME_UNSET
    }

    /**
     * The loop stops at its next check. An in-flight request still completes, but its result is
     * dropped by the released check.
     */
    override fun release() {
        super.release()
        released = true
    }
}
