/*
 * Supplies the string that AuthRetrofitDefinition resolves as API_BASE_AUTH_URL. EnvironmentConfig
 * is asked under that key, and the default host has environment.environment spliced into it.
 */
package com.valtanex.sdk.di

import config.EnvironmentConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// This builds the same URL as API_BASE_URL, from the same environment.
internal object ApiBaseAuthUrlDefinition : Function2<Scope, ParametersHolder, String> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): String {
        val environment = scope.get<EnvironmentConfig>()
        return environment.baseUrl("API_BASE_AUTH_URL", "https://api.${environment.environment}.sdkvendor.example/")
    }
}
