/*
 * Supplies Koin with a new LayoutAdapter built by its no-argument constructor.
 */
package com.valtanex.sdk.di

import com.valtanex.sdk.data.api.models.voteable.LayoutAdapter
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LayoutAdapterDefinition : Function2<Scope, ParametersHolder, LayoutAdapter> {
  /**
   * Nothing is read from the scope, so this definition has no dependencies to resolve first.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): LayoutAdapter = LayoutAdapter()
}
