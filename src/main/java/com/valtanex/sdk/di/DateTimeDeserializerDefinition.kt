/*
 * Creates the DateTimeDeserializer that GsonDefinition registers for Joda DateTime. Every Retrofit
 * that uses that Gson parses dates through it.
 */
package com.valtanex.sdk.di

import com.valtanex.sdk.data.api.deserializers.DateTimeDeserializer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DateTimeDeserializerDefinition : Function2<Scope, ParametersHolder, DateTimeDeserializer> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = DateTimeDeserializer()
}
