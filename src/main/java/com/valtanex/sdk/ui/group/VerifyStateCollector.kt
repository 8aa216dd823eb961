package com.valtanex.sdk.ui.group

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/** Collects JoinState emissions and updates the join state flow. */
internal class VerifyStateCollector(
    private val model: GroupViewModel
) : FlowCollector<JoinState> {

    override suspend fun emit(value: JoinState) {
        // Any join state result also clears loading, so loading ends on the first emission.
        model.joinStateFlow.update { it.copy(joinState = value, isLoading = false) }
    }
}
