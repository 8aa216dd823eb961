/*
 * Replays a stored answer selection once, on any emitted string.
 */
package com.valtanex.sdk.ui.buffs

import kotlinx.coroutines.flow.FlowCollector

internal class PendingBuffCollector(private val model: BuffsViewModel) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // The emitted value itself is not used.
        val selectedAnswerId = model.selectedAnswerId
        if (selectedAnswerId != null) {
            model.selectAnswer(selectedAnswerId, false)
            // Clearing the id means a later emission does not select the answer again.
            model.selectedAnswerId = null
        }
    }
}
