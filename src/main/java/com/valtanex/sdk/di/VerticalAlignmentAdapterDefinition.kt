/*
 * Supplies Koin with a new VerticalAlignmentAdapter through its no-argument constructor.
 */
package com.valtanex.sdk.di

import com.valtanex.sdk.models.VerticalAlignmentAdapter
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VerticalAlignmentAdapterDefinition : Function2<Scope, ParametersHolder, VerticalAlignmentAdapter> {
  /**
   * Resolves nothing from the scope, so it does not wait on any other definition being registered.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): VerticalAlignmentAdapter = VerticalAlignmentAdapter()
}
