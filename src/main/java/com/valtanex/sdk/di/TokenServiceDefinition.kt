/*
 * Builds TokenService directly instead of through a named Retrofit binding. Each time invoke runs,
 * it creates a new Retrofit with the shared Gson and the API_BASE_URL string, on top of a new
 * OkHttpClient.
 */
package com.valtanex.sdk.di

import com.valtanex.sdk.data.api.interceptors.AppHeadersInterceptor
import com.valtanex.sdk.data.api.services.TokenService
import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds TokenService on its own Retrofit and OkHttpClient with only the headers and logging
 * interceptors, separate from the shared client.
 */
internal object TokenServiceDefinition : Function2<Scope, ParametersHolder, TokenService> {

    /**
     * Because RefreshTokenInterceptor is left out, token requests never pass through it. This
     * client also has no cache and keeps OkHttp's default timeouts. It gets its own connection
     * pool and dispatcher, apart from the shared client.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): TokenService {
        // There is no scalars converter here, so every body goes through Gson.
        return Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(scope.get<Gson>(Gson::class, null, null)))
            .baseUrl(scope.get<String>(String::class, named("API_BASE_URL"), null))
            .client(
                OkHttpClient.Builder()
                    .addInterceptor(scope.get<AppHeadersInterceptor>(AppHeadersInterceptor::class, null, null))
                    .addInterceptor(scope.get<HttpLoggingInterceptor>(HttpLoggingInterceptor::class, null, null))
                    .build()
            )
            .build()
            .create(TokenService::class.java)
    }
}
