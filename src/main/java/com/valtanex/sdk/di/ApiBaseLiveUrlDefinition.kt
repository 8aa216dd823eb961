/*
 * Supplies the string that LiveApiRetrofitDefinition resolves as API_BASE_LIVE_URL.
 * EnvironmentConfig is asked under that same key, with the live host passed as the default.
 */
package com.valtanex.sdk.di

import config.EnvironmentConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// This host is fixed to prod and ignores the configured environment.
internal object ApiBaseLiveUrlDefinition : Function2<Scope, ParametersHolder, String> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        scope.get<EnvironmentConfig>().baseUrl("API_BASE_LIVE_URL", "https://live.api.prod.sdkvendor.example/")
}
