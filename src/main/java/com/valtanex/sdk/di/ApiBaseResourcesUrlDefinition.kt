/*
 * Supplies the string that ResourcesApiRetrofitDefinition resolves as API_BASE_RESOURCES_URL. The
 * default host is fixed and does not include the environment name.
 */
package com.valtanex.sdk.di

import config.EnvironmentConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ApiBaseResourcesUrlDefinition : Function2<Scope, ParametersHolder, String> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        scope.get<EnvironmentConfig>().baseUrl("API_BASE_RESOURCES_URL", "https://web-sdk.core.sdkvendor.example/")
}
