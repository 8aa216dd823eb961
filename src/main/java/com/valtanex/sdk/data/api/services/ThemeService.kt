/*
 * Declares the requests that load a client's theme list and download font files.
 */
package com.valtanex.sdk.data.api.services

import com.valtanex.sdk.data.api.models.theme.ThemeWrapperDto
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Streaming
import retrofit2.http.Url

interface ThemeService {

    /**
     * The client name picks the folder of the themes JSON, which is resolved from the host root.
     */
    @GET("/valtanex-web-sdk/{clientName}/themes_v2.json")
    suspend fun getThemes(@Path("clientName") clientName: String): Response<List<ThemeWrapperDto>>

    @Streaming
    @GET
    suspend fun downloadFont(@Url fontUrl: String): Response<ResponseBody>
}
