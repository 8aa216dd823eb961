/*
 * Downloads translated strings, caches them, then reads the cached copy back and hands it to the
 * string helper. fetchStringFile tries the language-country pair first. It falls back to a broader
 * code only when that attempt yields null.
 */
package com.valtanex.sdk.data.repositories.resources

import com.valtanex.sdk.common.resources.StringResHelperWriter
import com.valtanex.sdk.data.api.models.translations.StringResources
import com.valtanex.sdk.data.api.services.StringsService
import logging.AppLog

internal class ResourcesRepositoryImpl(
    private val stringsService: StringsService,
    private val resourcesDataStore: ResourcesDataStore,
    private val stringResHelperWriter: StringResHelperWriter
) : ResourcesRepository {

    private suspend fun loadStringResources(languageCode: String): StringResources? {
        val stringsResources: StringResources?
        try {
            val retrievedStrings = stringsService.getStringResource(languageCode)
            // Only a successful response is saved; on failure, any earlier cached copy is still
            // read below.
            if (retrievedStrings.raw().isSuccessful) {
                if (retrievedStrings.raw().networkResponse != null) {
                    val newStrings = retrievedStrings.body()
                    if (newStrings != null) {
                        resourcesDataStore.saveStrings(languageCode, newStrings)
                    }
                }
                if (retrievedStrings.raw().cacheResponse != null) {
                    val newStrings = retrievedStrings.body()
                    if (newStrings != null) {
                        resourcesDataStore.saveStrings(languageCode, newStrings)
                    }
                }
            }
            // Because the result is read back from the store, an older cached copy still counts as
            // success and stops the fallback. The helper receives null when nothing is cached.
            stringsResources = resourcesDataStore.getStrings(languageCode)
            stringResHelperWriter.setStrings(languageCode, stringsResources)
            return stringsResources
        } catch (e: Exception) {
            // A thrown error skips the cache read and returns null, so the caller falls back.
            AppLog.logger.log("Downloading string file failed: ${e.stackTraceToString()}")
        }
        return null
    }

    override suspend fun fetchStringFile(languageCode: String, countryCode: String) {
        // For example, "de" and "AT" try "de-AT" and then "de". For Portuguese, the fallback is
        // "pt-rPT" instead of plain "pt".
        if (loadStringResources("$languageCode-$countryCode") == null) {
            if (languageCode == "pt") {
                loadStringResources("pt-rPT")
            } else {
                loadStringResources(languageCode)
            }
        }
    }
}
