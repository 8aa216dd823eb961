package com.valtanex.sdk.di

import config.EnvironmentConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Base URLs: each is a setting of EnvironmentConfig (see there) with the vendor's host as default.
internal object ApiBaseUrlDefinition : Function2<Scope, ParametersHolder, String> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): String {
        val environment = scope.get<EnvironmentConfig>()
        return environment.baseUrl("API_BASE_URL", "https://api.${environment.environment}.sdkvendor.example/")
    }
}
