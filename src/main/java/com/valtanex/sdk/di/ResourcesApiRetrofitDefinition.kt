/*
 * Assembles the resources Retrofit from the shared Gson, the string named API_BASE_RESOURCES_URL
 * and the unnamed OkHttpClient. Simple XML is placed between the scalars and Gson converters.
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
import retrofit2.converter.simplexml.SimpleXmlConverterFactory

/**
 * Koin factory for the resources Retrofit instance, the only one here that also reads and writes
 * XML.
 */
internal object ResourcesApiRetrofitDefinition : Function2<Scope, ParametersHolder, Retrofit> {

    /**
     * Retrofit uses the first factory that offers a converter for a type, so any type the XML
     * factory accepts is never handed to Gson. Moving a factory changes which format a given body
     * is read and written in.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Retrofit {
        // Converter order matters because Retrofit asks each in turn: scalars, then XML, then Gson
        // as the last resort for JSON.
        return Retrofit.Builder()
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(SimpleXmlConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(scope.get<Gson>(Gson::class, null, null)))
            .baseUrl(scope.get<String>(String::class, named("API_BASE_RESOURCES_URL"), null))
            .client(scope.get<OkHttpClient>(OkHttpClient::class, null, null))
            .build()
    }
}
