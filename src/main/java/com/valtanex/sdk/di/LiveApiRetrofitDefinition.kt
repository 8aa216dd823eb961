/*
 * Builds the live API Retrofit instance from Koin definitions: the base URL under
 * API_BASE_LIVE_URL, the scope's OkHttpClient and its Gson.
 */
package com.valtanex.sdk.di

import com.google.gson.Gson
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

internal object LiveApiRetrofitDefinition : Function2<Scope, ParametersHolder, Retrofit> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Retrofit {
        // The scalars converter is registered first, so String and primitive bodies are handled by
        // it before Gson is tried.
        return Retrofit.Builder()
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(scope.get<Gson>(Gson::class, null, null)))
            .baseUrl(scope.get<String>(String::class, named("API_BASE_LIVE_URL"), null))
            .client(scope.get<OkHttpClient>(OkHttpClient::class, null, null))
            .build()
    }
}
