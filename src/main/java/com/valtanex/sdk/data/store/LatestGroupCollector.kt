/*
 * Stores the user's latest group. A null result clears the state without subscribing to any
 * channel, and ownership is checked against the userId passed in.
 */
package com.valtanex.sdk.data.store

import com.valtanex.sdk.data.api.models.group.Group
import kotlinx.coroutines.flow.FlowCollector

class LatestGroupCollector(private val store: GroupStore, private val userId: String) : FlowCollector<Group?> {
    override suspend fun emit(value: Group?) {
        if (value == null) {
            store.groupState.value = (Group.empty)
        } else {
            store.subscribeToGroupChannel(value.id)
            store.groupState.emit(value.copy(isOwner = value.ownerId == userId))
        }
    }

}
