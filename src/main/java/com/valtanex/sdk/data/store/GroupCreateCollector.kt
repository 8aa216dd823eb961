/*
 * Handles a newly created group: it logs a create event, subscribes to the group's socket channel,
 * and stores the group with isOwner set from the store's current user id.
 */
package com.valtanex.sdk.data.store

import com.valtanex.sdk.data.api.models.group.Group
import kotlinx.coroutines.flow.FlowCollector

class GroupCreateCollector(private val store: GroupStore) :
    FlowCollector<Group> {
    override suspend fun emit(value: Group) {
        store.apply {
            analytics.track(
                "groups.create",
                buildIdQuery(value.id)
            )
            subscribeToGroupChannel(value.id)
            groupState.value = (value.copy(isOwner = value.ownerId == userId))
        }
    }

}
