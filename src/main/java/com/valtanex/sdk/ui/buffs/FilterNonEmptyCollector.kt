/*
 * Passes strings on to the wrapped collector, dropping only the empty string.
 */
package com.valtanex.sdk.ui.buffs

import kotlinx.coroutines.flow.FlowCollector

internal class FilterNonEmptyCollector(private val collector: FlowCollector<String>) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Only an exact "" is dropped, so " " is still forwarded.
        if (value != "") {
            collector.emit(value)
        }
    }
}
