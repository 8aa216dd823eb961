/*
 * Koin definition for the AnswerInterfaceAdapter that GsonDefinition resolves and turns into the
 * deserializer it registers for AnswerInterface. invoke reads neither the scope nor the
 * parameters.
 */
package com.valtanex.sdk.di

import com.valtanex.sdk.data.api.models.voteable.AnswerInterfaceAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a fresh AnswerInterfaceAdapter on each call and takes no parameters.
 */
internal object AnswerInterfaceAdapterDefinition : Function2<Scope, ParametersHolder, AnswerInterfaceAdapter> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AnswerInterfaceAdapter =
        AnswerInterfaceAdapter()
}
