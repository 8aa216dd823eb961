/*
 * Reloads the fixed date through the model's dataSync each time a BuffCompiled value arrives; the
 * value itself is ignored.
 */
package com.valtanex.sdk.ui.group

import com.valtanex.sdk.ui.buffs.data.BuffCompiled
import kotlinx.coroutines.flow.FlowCollector

class BuffCompiledCollector(private val model: GroupViewModel, private val date: String) : FlowCollector<BuffCompiled<*, *, *, *>> {

    override suspend fun emit(value: BuffCompiled<*, *, *, *>) {
        model.dataSync.loadDate(date)
    }
}
