/*
 * Koin passes the requesting scope to invoke, and the Retrofit found there generates an
 * AccountService implementation. Every call on it then uses that Retrofit's base URL, OkHttpClient
 * and converters.
 */
package com.valtanex.sdk.di

import com.valtanex.sdk.data.api.services.AccountService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Creates AccountService from the Retrofit bound as "WEB_API_RETROFIT", the same instance
 * BuffServiceDefinition uses.
 */
internal object AccountServiceDefinition : Function2<Scope, ParametersHolder, AccountService> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AccountService =
        scope.get<Retrofit>(Retrofit::class, named("WEB_API_RETROFIT"), null)
            .create(AccountService::class.java)
}
