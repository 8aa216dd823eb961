/*
 * Builds the AssetsService network interface for Koin from the Retrofit instance registered under
 * the WEB_API_RETROFIT qualifier.
 */
package com.valtanex.sdk.di

import com.valtanex.sdk.data.api.services.AssetsService
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object AssetsServiceDefinition : Function2<Scope, ParametersHolder, AssetsService> {
  /**
   * Retrofit.create returns a new proxy on each invoke, and Koin's get throws if no Retrofit
   * carries that qualifier.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): AssetsService =
    scope
      .get<Retrofit>(
        named("WEB_API_RETROFIT")
      ).create(AssetsService::class.java)
}
