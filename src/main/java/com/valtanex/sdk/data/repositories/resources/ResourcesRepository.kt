/*
 * Contract for fetching translated strings for a language and country pair.
 */
package com.valtanex.sdk.data.repositories.resources

interface ResourcesRepository {
    suspend fun fetchStringFile(languageCode: String, countryCode: String)
}
