package com.valtanex.sdk.data.repositories.media

/**
 * Keeps one downloaded sound file for reuse.
 */
internal interface MediaDataStore {
    fun getMedia() : String?

    suspend fun saveMedia(url: String)
}
