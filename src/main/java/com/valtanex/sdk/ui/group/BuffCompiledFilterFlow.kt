/*
 * Exposes an upstream BuffCompiled flow with QUESTION-status items removed, by wrapping each
 * downstream collector in a BuffCompiledFilterCollector.
 */
package com.valtanex.sdk.ui.group

import com.valtanex.sdk.ui.buffs.data.BuffCompiled
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BuffCompiledFilterFlow(private val flow: Flow<BuffCompiled<*, *, *, *>>) : Flow<BuffCompiled<*, *, *, *>> {

    override suspend fun collect(
        collector: FlowCollector<BuffCompiled<*, *, *, *>>,
    ) {
        flow.collect(BuffCompiledFilterCollector(collector))
    }
}
