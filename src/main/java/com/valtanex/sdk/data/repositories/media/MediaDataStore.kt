/*
 * Holds one downloaded sound and gives back its local path.
 */
package com.valtanex.sdk.data.repositories.media

interface MediaDataStore {
    fun getMedia() : String?

    suspend fun saveMedia(url: String)
}
