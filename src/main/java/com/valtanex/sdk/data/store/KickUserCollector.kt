/*
 * Applies the group returned by a kick request to the store. A failed kick changes nothing: the
 * state is left as it was and no error message is written.
 */
package com.valtanex.sdk.data.store

import com.valtanex.sdk.data.api.models.group.Group
import com.valtanex.sdk.models.DataResult
import kotlinx.coroutines.flow.FlowCollector

class KickUserCollector(private val store: GroupStore) : FlowCollector<DataResult<Group>> {
    override suspend fun emit(value: DataResult<Group>) {
        when (value is DataResult.Success) {
            true -> {
                store.run {
                    // The returned group replaces the state, keeping the current isOwner flag.
                    groupState.value = value.data.copy(isOwner = groupState.value.isOwner)
                }
            }
            else -> {
            }
        }
    }
}
