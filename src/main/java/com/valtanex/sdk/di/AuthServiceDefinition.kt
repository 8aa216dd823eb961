/*
 * The returned AuthService is an implementation that Retrofit generates from the interface, so its
 * calls use that Retrofit's base URL, client and converters. Resolution fails if no Retrofit is
 * declared under that name.
 */
package com.valtanex.sdk.di

import com.valtanex.sdk.data.api.services.AuthService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Creates AuthService from the Retrofit bound as "AUTH_RETROFIT", not from the web API instance.
 */
internal object AuthServiceDefinition : Function2<Scope, ParametersHolder, AuthService> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AuthService =
        scope.get<Retrofit>(Retrofit::class, named("AUTH_RETROFIT"), null)
            .create(AuthService::class.java)
}
