/*
 * parameters.get() takes a StreamScope from the values passed at resolution. Nothing is read from
 * the scope, so resolving without passing one fails.
 */
package com.valtanex.sdk.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// The StreamScope instance is supplied by the caller as a parameter when the scope is created.
internal object StreamScopeDefinition : Function2<Scope, ParametersHolder, StreamScope> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StreamScope = parameters.get()
}
