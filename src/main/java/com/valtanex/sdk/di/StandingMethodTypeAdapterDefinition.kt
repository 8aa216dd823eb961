/*
 * Creates the StandingMethodTypeAdapter that GsonDefinition turns into the deserializer registered
 * for StandingMethod.
 */
package com.valtanex.sdk.di

import com.valtanex.sdk.data.api.models.leaderboard.StandingMethodTypeAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StandingMethodTypeAdapterDefinition : Function2<Scope, ParametersHolder, StandingMethodTypeAdapter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = StandingMethodTypeAdapter()
}
