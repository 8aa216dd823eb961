/*
 * Creates the logging interceptor that both OkHttp clients add, writing through OkHttp's default
 * logger. In debug mode BODY logs request and response lines, headers and bodies; otherwise NONE
 * logs nothing.
 */
package com.valtanex.sdk.di

import com.valtanex.sdk.BuffSdk
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import okhttp3.logging.HttpLoggingInterceptor

internal object HttpLoggingInterceptorDefinition : Function2<Scope, ParametersHolder, HttpLoggingInterceptor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        HttpLoggingInterceptor(HttpLoggingInterceptor.Logger.DEFAULT).apply {
            // BuffSdk.isDebugModeEnabled is read only once, when this singleton is first created, so
            // changing it later does not change the logging level of this client.
            level = if (BuffSdk.isDebugModeEnabled) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        }
}
