/*
 * Wraps one lazily created MediaPlayer that plays either a raw resource or a file path
 * asynchronously. Each play attempt that reaches prepareAsync also vibrates the device for 500 ms.
 * Every play resets the player and sets a new data source. Playback starts in the prepared
 * listener, and completion resets the player for the next play. The volume is kept in a field, so
 * players created after an error start at the same level.
 */
package com.valtanex.sdk.data.repositories.media

import android.content.Context
import android.media.MediaPlayer
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import androidx.annotation.RawRes
import logging.AppLog

internal class SoundPlayer(context: Context) {

    private val  appContext: Context = context.applicationContext
    private var mediaPlayer: MediaPlayer? = null
    private var volume: Float = 1f

    private fun createPlayer(): MediaPlayer {
        return MediaPlayer().apply {
            // prepareAsync returns at once, so audio begins only here, once preparation has
            // finished.
            setOnPreparedListener { start() }
            setOnCompletionListener {
                reset()
            }
            setVolume(volume, volume)
            // Returning true marks the error as handled, so MediaPlayer does not call the
            // completion listener for it.
            setOnErrorListener { _, what, extra ->
                AppLog.log("MediaPlayer: Error occurred: $what, Extra: $extra")
                true
            }
        }
    }

    fun getVolume(): Float = volume

    // On failure, retries once with a freshly created player
    private fun playRawResourceWithRetry(@RawRes rawResId: Int, onMainError: Boolean = true) {
        try {
            // A null descriptor ends the call quietly, with no retry and no vibration.
            val assetFile = appContext.resources.openRawResourceFd(rawResId) ?: return
            if (mediaPlayer == null) mediaPlayer = createPlayer()
            // reset returns a reused player to the idle state, which setDataSource requires.
            mediaPlayer?.reset()
            mediaPlayer?.let {
                it.setDataSource(assetFile.fileDescriptor, assetFile.startOffset, assetFile.declaredLength)
                it.prepareAsync()
            }
            vibrate()
        } catch (error: Exception) {
            AppLog.log("Playing sound failed: $error")
            // onMainError is true only on the first call, so a second failure is logged and
            // dropped, giving at most two attempts.
            if (onMainError) {
                mediaPlayer = createPlayer()
                playRawResourceWithRetry(rawResId, false)
            }
        }
    }

   /**
    * Returns false until a player has been created.
    */
   fun isPlaying(): Boolean {
       return mediaPlayer?.isPlaying ?: false
   }

    fun playRawResource(@RawRes rawResId: Int) {
        playRawResourceWithRetry(rawResId)
    }

    fun playFile(path: String) {
        playFileWithRetry(path)
    }

    // On failure, retries once with a freshly created player
    private fun playFileWithRetry(path: String, onMainError: Boolean = true) {
        try {
            if (mediaPlayer == null) mediaPlayer = createPlayer()
            mediaPlayer?.reset()
            mediaPlayer?.let {
                it.setDataSource(path)
                it.prepareAsync()
            }
            vibrate()
        } catch (error: Exception) {
            AppLog.log("Playing sound failed: $error")
            if (onMainError) {
                mediaPlayer = createPlayer()
                playFileWithRetry(path, false)
            }
        }
    }

    private fun vibrate() {
        // VibratorManager exists from API 31 (S) on; older versions fall back to the deprecated
        // VIBRATOR_SERVICE.
        val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager = appContext.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibratorManager.defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            appContext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
        vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))
    }

    /**
     * The value is stored before it is applied, so a player created later picks it up, and a call
     * made before any play still takes effect.
     */
    fun setVolume(volume: Float) {
        this.volume = volume
        AppLog.log("Setting buff sound volume to: $volume")
        mediaPlayer?.setVolume(volume, volume)
    }

    fun stop() {
        mediaPlayer?.stop()
    }

    fun release() {
        mediaPlayer?.release()
    }
}
