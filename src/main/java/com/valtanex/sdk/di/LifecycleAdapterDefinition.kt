/*
 * Supplies Koin with a fresh LifecycleAdapter via its no-argument constructor.
 */
package com.valtanex.sdk.di

import com.valtanex.sdk.data.api.models.voteable.LifecycleAdapter
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LifecycleAdapterDefinition : Function2<Scope, ParametersHolder, LifecycleAdapter> {
  /**
   * No scope lookups happen here, so resolving it cannot fail for lack of a registered dependency.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): LifecycleAdapter = LifecycleAdapter()
}
