/*
 * Wraps another collector and forwards each BuffCompiled to it unless its metadata status is
 * QUESTION, in which case the value is dropped silently.
 */
package com.valtanex.sdk.ui.group

import com.valtanex.sdk.models.buffs.BuffStatus
import com.valtanex.sdk.ui.buffs.data.BuffCompiled
import kotlinx.coroutines.flow.FlowCollector

class BuffCompiledFilterCollector(
    private val collector: FlowCollector<BuffCompiled<*, *, *, *>>,
) : FlowCollector<BuffCompiled<*, *, *, *>> {

    override suspend fun emit(value: BuffCompiled<*, *, *, *>) {
        if (value.metadata.buffStatus != BuffStatus.QUESTION) {
            collector.emit(value)
        }
    }
}
