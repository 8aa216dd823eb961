/*
 * Supplies Koin with a new VoteStateAdapter through its no-argument constructor.
 */
package com.valtanex.sdk.di

import com.valtanex.sdk.data.api.models.voteable.VoteStateAdapter
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VoteStateAdapterDefinition : Function2<Scope, ParametersHolder, VoteStateAdapter> {
  /**
   * Each invoke returns a distinct instance; any sharing depends on how Koin registers this
   * definition.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): VoteStateAdapter = VoteStateAdapter()
}
