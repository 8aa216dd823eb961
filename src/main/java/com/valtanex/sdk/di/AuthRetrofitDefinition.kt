/*
 * Assembles the auth Retrofit from three other bindings: the shared Gson, the string named
 * API_BASE_AUTH_URL and the unnamed OkHttpClient. Auth requests therefore pass through that
 * client's interceptors, cache and timeouts.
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

/**
 * Koin factory for the auth Retrofit instance, using the base URL bound under the name in
 * AUTH_BASE_URL.
 */
internal object AuthRetrofitDefinition : Function2<Scope, ParametersHolder, Retrofit> {

    /**
     * This is the name of a Koin binding that holds the URL, not the URL itself.
     */
    private const val AUTH_BASE_URL = "API_BASE_AUTH_URL"

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Retrofit {
        // Scalars is added before Gson, so String bodies travel as raw text and Gson sees only the
        // other types. The baseUrl call throws when the resolved string is not an HTTP URL or its
        // path does not end in a slash.
        return Retrofit.Builder()
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(scope.get<Gson>(Gson::class, null, null)))
            .baseUrl(scope.get<String>(String::class, named(AUTH_BASE_URL), null))
            .client(scope.get<OkHttpClient>(OkHttpClient::class, null, null))
            .build()
    }
}
