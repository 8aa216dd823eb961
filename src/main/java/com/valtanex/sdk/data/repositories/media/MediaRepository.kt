/*
 * Covers sound playback: three ways to play, stop, volume and release, plus suspend observers that
 * keep the mute state and sound config current.
 */
package com.valtanex.sdk.data.repositories.media

import androidx.annotation.RawRes

internal interface MediaRepository {
    fun play(@RawRes rawResId: Int)
    fun play(path: String?)
    fun play()
    fun stop()
    fun isPlaying(): Boolean
    fun setVolume(volume: Float)
    fun canChangeSoundSettings(): Boolean
    suspend fun observeMediaConfig()
    suspend fun observeUserSettings()
    fun release()
}
