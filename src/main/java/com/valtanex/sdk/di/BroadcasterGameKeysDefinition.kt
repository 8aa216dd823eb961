/*
 * Koin definition for BroadcasterGameKeys. invoke reads neither the scope nor the parameters, so
 * whether instances are shared depends only on how the definition is registered.
 */
package com.valtanex.sdk.di

import com.valtanex.sdk.common.BroadcasterGameKeys
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a fresh BroadcasterGameKeys on each call and takes no parameters.
 */
internal object BroadcasterGameKeysDefinition : Function2<Scope, ParametersHolder, BroadcasterGameKeys> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): BroadcasterGameKeys =
        BroadcasterGameKeys()
}
