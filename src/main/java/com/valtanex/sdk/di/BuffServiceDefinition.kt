/*
 * Hands the BuffService interface to the named Retrofit and returns the generated implementation.
 * BuffService and AccountService requests therefore share the same base URL, client setup and
 * converters.
 */
package com.valtanex.sdk.di

import com.valtanex.sdk.data.api.services.BuffService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Creates BuffService from the Retrofit bound as "WEB_API_RETROFIT", the same instance
 * AccountServiceDefinition uses.
 */
internal object BuffServiceDefinition : Function2<Scope, ParametersHolder, BuffService> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): BuffService =
        scope.get<Retrofit>(Retrofit::class, named("WEB_API_RETROFIT"), null)
            .create(BuffService::class.java)
}
