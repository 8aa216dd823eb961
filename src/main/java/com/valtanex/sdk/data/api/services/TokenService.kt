/*
 * Declares a Retrofit endpoint that POSTs an ExchangeTokenRequest body and returns an unexecuted
 * Call yielding a SignInTokenResponse.
 */
package com.valtanex.sdk.data.api.services

import com.valtanex.sdk.data.api.models.auth.ExchangeTokenRequest
import com.valtanex.sdk.data.api.models.auth.SignInTokenResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface TokenService {
    @POST("auth/token-exchange")
    fun exchangeRefreshToken(@Body request: ExchangeTokenRequest): Call<SignInTokenResponse>
}
