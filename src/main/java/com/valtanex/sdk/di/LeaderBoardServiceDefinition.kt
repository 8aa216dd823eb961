/*
 * Builds LeaderBoardService for Koin from the Retrofit registered under LIVE_API_RETROFIT rather
 * than the web API one.
 */
package com.valtanex.sdk.di

import com.valtanex.sdk.data.api.services.LeaderBoardService
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object LeaderBoardServiceDefinition : Function2<Scope, ParametersHolder, LeaderBoardService> {
  /**
   * Changing the qualifier switches which Retrofit, and so which base URL, the generated proxy
   * sends its requests to.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): LeaderBoardService =
    scope.get<Retrofit>(
      named("LIVE_API_RETROFIT")
    ).create(LeaderBoardService::class.java)
}
