/*
 * Fetches the Android string resources for one language. The language code is placed in the
 * values-{languageCode} folder of the path, and the result is wrapped in a Response so the caller
 * can check the status.
 */
package com.valtanex.sdk.data.api.services

import com.valtanex.sdk.data.api.models.translations.StringResources
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface StringsService {

    @GET("valtanex-web-sdk/translations/Android/values-{languageCode}/strings.xml")
    suspend fun getStringResource(@Path("languageCode") languageCode: String): Response<StringResources>
}
