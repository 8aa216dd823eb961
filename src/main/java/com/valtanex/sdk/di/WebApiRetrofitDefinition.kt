/*
 * Assembles the web API Retrofit from the string named API_BASE_URL, the OkHttpClient that
 * client() infers by type, and the shared Gson. It resolves through the with(scope) receiver and
 * type inference rather than explicit classes, and finds the same unqualified bindings the other
 * Retrofit definitions name.
 */
package com.valtanex.sdk.di

import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.converter.scalars.ScalarsConverterFactory
import org.koin.core.qualifier.named
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

// Retrofit asks converter factories in the order they are added, so the scalars converter gets
// the first chance at each type and Gson handles whatever it declines. The base URL must end
// with "/" for relative endpoint paths to resolve under it.
internal object WebApiRetrofitDefinition : Function2<Scope, ParametersHolder, Retrofit> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Retrofit = with(scope) {
        Retrofit.Builder()
            .baseUrl(get<String>(named("API_BASE_URL")))
            .client(get())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(get<Gson>()))
            .build()
    }
}
