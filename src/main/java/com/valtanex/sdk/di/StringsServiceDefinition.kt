/*
 * Builds StringsService for Koin from the Retrofit registered under RESOURCES_API_RETROFIT, the
 * qualifier ThemeService also uses.
 */
package com.valtanex.sdk.di

import com.valtanex.sdk.data.api.services.StringsService
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object StringsServiceDefinition : Function2<Scope, ParametersHolder, StringsService> {
  /**
   * A missing RESOURCES_API_RETROFIT definition makes Koin's get throw before Retrofit builds any
   * proxy.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): StringsService =
    scope
      .get<Retrofit>(
        named("RESOURCES_API_RETROFIT")
      ).create(StringsService::class.java)
}
