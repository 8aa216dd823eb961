/*
 * Creates the AppHeadersInterceptor that OkHttpClientDefinition and TokenServiceDefinition each
 * add to their clients. Nothing is resolved from the scope.
 */
package com.valtanex.sdk.di

import com.valtanex.sdk.data.api.interceptors.AppHeadersInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppHeadersInterceptorDefinition : Function2<Scope, ParametersHolder, AppHeadersInterceptor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = AppHeadersInterceptor()
}
