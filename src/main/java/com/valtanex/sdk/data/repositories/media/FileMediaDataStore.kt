/*
 * Downloads a sound from a URL into one fixed file in the app's private files directory, and
 * reports that file's absolute path whenever it exists. Errors never reach the caller: reading
 * returns null, and saving logs the error and returns.
 */
package com.valtanex.sdk.data.repositories.media

import android.content.Context
import logging.ErrorLogger
import java.io.File
import java.net.URL

internal class FileMediaDataStore(
    val context: Context
) : MediaDataStore {
    override fun getMedia(): String? {
        return try {
            val internalFile = File(context.filesDir, FILE_NAME)
            if (internalFile.exists()) {
                internalFile.absolutePath
            } else {
                null
            }
        } catch (e: Exception) {
            // Any failure while checking the file, such as a security error, is treated the same
            // as a missing file.
            null
        }
    }

    /**
     * Every save writes to the same file name, and MODE_PRIVATE replaces the earlier content. The
     * URL stream is closed by use even when opening the output file throws.
     */
    override suspend fun saveMedia(url: String) {
        val inputStream = try {
            URL(url).openStream()
        } catch (e: Exception) {
            ErrorLogger.e(e)
            return
        }

        try {
            inputStream.use { input ->
                val fileOutputStream = context.openFileOutput(FILE_NAME, Context.MODE_PRIVATE)
                fileOutputStream.use { output ->
                    input.copyTo(output)
                }
            }
        } catch (e: Exception) {
            ErrorLogger.e(e)
        }
    }

    private companion object {
        const val FILE_NAME = "media-sound.mp3"
    }
}
