/*
 * Builds ClientConfigService for Koin from the Retrofit registered as CONFIG_API_RETROFIT, unlike
 * ConfigService, which uses WEB_API_RETROFIT.
 */
package com.valtanex.sdk.di

import com.valtanex.sdk.data.api.services.ClientConfigService
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object ClientConfigServiceDefinition : Function2<Scope, ParametersHolder, ClientConfigService> {
  /**
   * The qualifier must match the name the Retrofit was registered under, or Koin's get throws
   * instead of returning an instance.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): ClientConfigService =
    scope
      .get<Retrofit>(
        named("CONFIG_API_RETROFIT")
      ).create(ClientConfigService::class.java)
}
