/*
 * Clears the stored group once a delete succeeds. A failed delete leaves both the group state and
 * the error message unchanged.
 */
package com.valtanex.sdk.data.store

import com.valtanex.sdk.data.api.models.group.Group
import com.valtanex.sdk.models.CompletableDataResult
import kotlinx.coroutines.flow.FlowCollector

class GroupDeleteCollector(private val store: GroupStore) : FlowCollector<CompletableDataResult> {
    override suspend fun emit(value: CompletableDataResult) {
        when (value is CompletableDataResult.Success) {
            // reset values
            true -> store.groupState.value = Group.empty
            false -> Unit
        }
    }
}
