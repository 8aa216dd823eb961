/*
 * Builds GroupService for Koin by resolving the WEB_API_RETROFIT Retrofit from the given scope and
 * having it implement the interface.
 */
package com.valtanex.sdk.di

import com.valtanex.sdk.data.api.services.GroupService
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object GroupServiceDefinition : Function2<Scope, ParametersHolder, GroupService> {
  /**
   * Retrofit.create throws IllegalArgumentException if the class it is given is not an interface.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): GroupService =
    scope
      .get<Retrofit>(
        named("WEB_API_RETROFIT")
      ).create(GroupService::class.java)
}
