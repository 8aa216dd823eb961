/*
 * Builds ReactionsService for Koin from the LIVE_API_RETROFIT Retrofit, the same qualifier
 * LeaderBoardService uses.
 */
package com.valtanex.sdk.di

import com.valtanex.sdk.data.api.services.ReactionsService
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object ReactionsServiceDefinition : Function2<Scope, ParametersHolder, ReactionsService> {
  /**
   * Koin's get throws if no Retrofit carries that qualifier in the scope.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): ReactionsService =
    scope
      .get<Retrofit>(
        named("LIVE_API_RETROFIT")
      ).create(ReactionsService::class.java)
}
