/*
 * Always clears the stored group after a leave attempt. The leave event is logged only on success,
 * using the group captured before the request.
 */
package com.valtanex.sdk.data.store

import com.valtanex.sdk.data.api.models.group.Group
import com.valtanex.sdk.models.CompletableDataResult
import kotlinx.coroutines.flow.FlowCollector

class LeaveGroupCollector(
    private val store: GroupStore,
    private val group: Group,
) : FlowCollector<CompletableDataResult> {
    override suspend fun emit(value: CompletableDataResult) {
        if (value is CompletableDataResult.Success) {
            store.analytics.track(
                "groups.leave",
                store.buildIdQuery(group.id)
            )
        }
        store.groupState.value = (Group.empty)
    }
}
