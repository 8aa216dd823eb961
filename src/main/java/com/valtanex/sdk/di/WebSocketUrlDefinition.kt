/*
 * Supplies the WEB_SOCKET_URL string, asking EnvironmentConfig under that key with a websocket
 * endpoint on the vendor host as the default. Locale.ENGLISH keeps the formatting step from
 * depending on the device's locale.
 */
package com.valtanex.sdk.di

import config.EnvironmentConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import java.util.Locale

// The environment is passed to format although the template has no placeholder for it.
internal object WebSocketUrlDefinition : Function2<Scope, ParametersHolder, String> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): String {
        val environment = scope.get<EnvironmentConfig>()
        return environment.baseUrl(
            "WEB_SOCKET_URL",
            "wss://centrifugo.prod.sdkvendor.example/connection/websocket?format=protobuf/"
                .format(Locale.ENGLISH, environment.environment)
        )
    }
}
