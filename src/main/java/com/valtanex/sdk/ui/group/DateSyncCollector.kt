/*
 * Reloads the fixed date through the model's dataSync for every Unit signal it collects.
 */
package com.valtanex.sdk.ui.group

import kotlinx.coroutines.flow.FlowCollector

class DateSyncCollector(private val model: GroupViewModel, private val date: String) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        model.dataSync.loadDate(date)
    }
}
