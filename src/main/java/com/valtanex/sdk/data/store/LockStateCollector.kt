/*
 * Applies a lock change. Only isLocked is copied from the returned group into the current state,
 * and a failure sets the error message.
 */
package com.valtanex.sdk.data.store

import com.valtanex.sdk.data.api.models.group.Group
import com.valtanex.sdk.models.DataResult
import kotlinx.coroutines.flow.FlowCollector

class LockStateCollector(private val store: GroupStore) : FlowCollector<DataResult<Group>> {
    override suspend fun emit(value: DataResult<Group>) {
        when (value) {
            is DataResult.Failure -> {
                store.errorMessageState.value = value.error.message ?: ""
            }
            is DataResult.Success -> {
                with(value.data) {
                    store.groupState.value = store.groupState.value.copy(isLocked = isLocked)
                }
            }
        }
    }
}
