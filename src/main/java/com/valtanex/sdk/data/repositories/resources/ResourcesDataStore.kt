/*
 * Contract for saving and reading translated string resources keyed by a language code; reads may
 * yield null.
 */
package com.valtanex.sdk.data.repositories.resources

import com.valtanex.sdk.data.api.models.translations.StringResources

interface ResourcesDataStore {
    suspend fun saveStrings(languageCode: String, stringResources: StringResources)

    suspend fun getStrings(languageCode: String): StringResources?
}
