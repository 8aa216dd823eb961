/*
 * Builds OnboardingService for Koin from the WEB_API_RETROFIT Retrofit, though the interface sits
 * in the ui.config.onboarding package.
 */
package com.valtanex.sdk.di

import com.valtanex.sdk.ui.config.onboarding.OnboardingService
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object OnboardingServiceDefinition : Function2<Scope, ParametersHolder, OnboardingService> {
  /**
   * Each invoke resolves the qualified Retrofit from the scope and returns a new proxy.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): OnboardingService =
    scope
      .get<Retrofit>(
        named("WEB_API_RETROFIT")
      ).create(OnboardingService::class.java)
}
