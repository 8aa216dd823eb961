/*
 * Supplies Koin with a new HorizontalAlignmentAdapter, needing nothing from the scope.
 */
package com.valtanex.sdk.di

import com.valtanex.sdk.models.HorizontalAlignmentAdapter
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HorizontalAlignmentAdapterDefinition : Function2<Scope, ParametersHolder, HorizontalAlignmentAdapter> {
  /**
   * The adapter takes no constructor arguments, so each invoke returns an independent instance.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): HorizontalAlignmentAdapter = HorizontalAlignmentAdapter()
}
