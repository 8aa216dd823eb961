/*
 * Creates the deserializer that GsonDefinition registers for SocketMessage, passing it one
 * dependency that the scope resolves from the constructor's parameter type.
 */
package com.valtanex.sdk.di

import com.valtanex.sdk.data.api.deserializers.PubNubMessageDeserializer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PubNubMessageDeserializerDefinition : Function2<Scope, ParametersHolder, PubNubMessageDeserializer> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = PubNubMessageDeserializer(scope.get())
}
