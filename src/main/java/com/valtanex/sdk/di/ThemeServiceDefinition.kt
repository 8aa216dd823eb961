/*
 * Builds ThemeService for Koin from the RESOURCES_API_RETROFIT Retrofit in the given scope.
 */
package com.valtanex.sdk.di

import com.valtanex.sdk.data.api.services.ThemeService
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object ThemeServiceDefinition : Function2<Scope, ParametersHolder, ThemeService> {
  /**
   * Retrofit.create returns a new proxy each call and throws IllegalArgumentException if
   * ThemeService is not an interface.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): ThemeService =
    scope
      .get<Retrofit>(
        named("RESOURCES_API_RETROFIT")
      ).create(ThemeService::class.java)
}
