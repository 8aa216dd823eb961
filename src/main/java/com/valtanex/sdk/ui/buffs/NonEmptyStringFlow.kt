/*
 * Wraps a string flow so collectors never receive empty strings.
 */
package com.valtanex.sdk.ui.buffs

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NonEmptyStringFlow(private val source: Flow<String>) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        // The filter wraps each collector as it subscribes.
        source.collect(FilterNonEmptyCollector(collector))
    }
}
