/*
 * Builds the shared OkHttpClient from bindings in the scope: three interceptors, the Cache
 * binding, and ten-second read and connect timeouts. Retrofit definitions that resolve the unnamed
 * OkHttpClient all send their requests through it.
 */
package com.valtanex.sdk.di

import com.valtanex.sdk.data.api.interceptors.AppHeadersInterceptor
import com.valtanex.sdk.data.api.interceptors.RefreshTokenInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

// Interceptors run in the order they are added, so the logging one at the end sees the
// requests as the two earlier ones leave them.
internal object OkHttpClientDefinition : Function2<Scope, ParametersHolder, OkHttpClient> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OkHttpClient = with(scope) {
        // addInterceptor registers application interceptors, which run before OkHttp consults its
        // cache, so even a response served from the cache passes through all three. The write
        // timeout keeps OkHttp's default.
        OkHttpClient.Builder()
            .addInterceptor(get<RefreshTokenInterceptor>())
            .addInterceptor(get<AppHeadersInterceptor>())
            .addInterceptor(get<HttpLoggingInterceptor>())
            .cache(get<Cache>())
            .readTimeout(10L, TimeUnit.SECONDS)
            .connectTimeout(10L, TimeUnit.SECONDS)
            .build()
    }
}
