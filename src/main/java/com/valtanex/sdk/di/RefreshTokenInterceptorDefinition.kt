/*
 * Creates the RefreshTokenInterceptor that OkHttpClientDefinition adds first. The separate client
 * in TokenServiceDefinition never includes it.
 */
package com.valtanex.sdk.di

import com.valtanex.sdk.data.api.interceptors.RefreshTokenInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RefreshTokenInterceptorDefinition : Function2<Scope, ParametersHolder, RefreshTokenInterceptor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = RefreshTokenInterceptor()
}
