/*
 * Playback is gated on two values fed by long-running observers: the latest Sound config, held in
 * a state flow, and the user's mute flag. observeMediaConfig and observeUserSettings each collect
 * until their coroutine is cancelled. They must be running before the gate reflects anything;
 * until then the config is null and muted is false, so sounds play. Upstream errors are logged and
 * end that collection, which leaves the last values in place. All other calls are passed straight
 * on to the SoundPlayer.
 */
package com.valtanex.sdk.data.repositories.media

import androidx.annotation.RawRes
import com.valtanex.sdk.data.api.models.config.Sound
import com.valtanex.sdk.data.api.models.config.UserSettings
import com.valtanex.sdk.data.repositories.stream.SettingsDataStore
import com.valtanex.sdk.ui.config.media.MediaProvider
import logging.ErrorLogger
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch

internal class MediaRepositoryImpl(
    private val mediaManager: SoundPlayer,
    private val mediaDataStore: MediaDataStore,
    private val settingsDataStore: SettingsDataStore,
    private val mediaProvider: MediaProvider
) : MediaRepository {

    private var muted = false
    private val soundFlow = MutableStateFlow<Sound?>(null)

    /**
     * Plays any non-null path without consulting shouldMute; a null path does nothing.
     */
    override fun play(path: String?) {
        path?.let { mediaManager.playFile(it) }
    }

    override fun play(@RawRes rawResId: Int) {
        if (!shouldMute()) mediaManager.playRawResource(rawResId)
    }

    override fun play() {
        if (!shouldMute()) {
            // A null stored path, meaning nothing was saved yet, falls through to a no-op.
            play(mediaDataStore.getMedia())
        }
    }

    /**
     * Only an explicit playSoundOnBuff of false mutes; with a null config, null == false is false,
     * so the result rests on muted alone.
     */
    private fun shouldMute() = (soundFlow.value?.playSoundOnBuff == false) || muted

    /**
     * Needs an explicit true, so a missing config reports false even though shouldMute would let
     * sound play.
     */
    override fun canChangeSoundSettings() = soundFlow.value?.playSoundOnBuff == true

    override fun isPlaying() = mediaManager.isPlaying()

    override suspend fun observeMediaConfig() {
        mediaProvider.getMediaConfig()
            .catch { ErrorLogger.e(it) }
            .collect(SoundCollector())
    }

    override suspend fun observeUserSettings() {
        settingsDataStore.loadUserSettings()
            .catch { ErrorLogger.e(it) }
            .collect(UserSettingsCollector())
    }

    override fun stop() {
        mediaManager.stop()
    }

    override fun setVolume(volume: Float) {
        mediaManager.setVolume(volume)
    }

    override fun release() {
        mediaManager.release()
    }

    inner class SoundCollector: FlowCollector<Sound?> {
        override suspend fun emit(value: Sound?) {
            soundFlow.value = value
        }
    }

    inner class UserSettingsCollector: FlowCollector<UserSettings?> {
        override suspend fun emit(value: UserSettings?) {
            // A null settings value clears the mute.
            muted = value?.isMuted ?: false
        }
    }
}
