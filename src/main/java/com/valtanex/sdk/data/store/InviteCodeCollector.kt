package com.valtanex.sdk.data.store

import com.valtanex.sdk.data.api.models.group.Group
import kotlinx.coroutines.flow.FlowCollector

class InviteCodeCollector(
    private val store: GroupStore,
    private val group: Group,
) :
    FlowCollector<Group> {
    override suspend fun emit(value: Group) {
        // The code copied comes from the emitted value, not from the group captured before the
        // request.
        store.groupState.value = (store.groupState.value.copy(inviteCode = value.inviteCode))
    }

}
