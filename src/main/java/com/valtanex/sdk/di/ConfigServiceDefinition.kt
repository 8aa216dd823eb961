/*
 * Builds ConfigService for Koin through the WEB_API_RETROFIT Retrofit, so it shares that
 * instance's base URL and HTTP client with the other web services.
 */
package com.valtanex.sdk.di

import com.valtanex.sdk.data.api.services.ConfigService
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object ConfigServiceDefinition : Function2<Scope, ParametersHolder, ConfigService> {
  /**
   * Each call yields a new Retrofit proxy of the interface.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): ConfigService =
    scope
      .get<Retrofit>(
        named("WEB_API_RETROFIT")
      ).create(ConfigService::class.java)
}
