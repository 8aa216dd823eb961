/*
 * Supplies Koin with a new SocketEventAdapter made by its no-argument constructor.
 */
package com.valtanex.sdk.di

import com.valtanex.sdk.data.api.models.socket.SocketEventAdapter
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SocketEventAdapterDefinition : Function2<Scope, ParametersHolder, SocketEventAdapter> {
  /**
   * Nothing is resolved from the scope, so each invoke gives a separate instance with no
   * dependencies.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): SocketEventAdapter = SocketEventAdapter()
}
