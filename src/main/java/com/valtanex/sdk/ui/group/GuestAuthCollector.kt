/*
 * When the emitted auth user is a guest, resets the PubNub client and, if the current UI state has
 * an id, replaces groupState with an empty GroupUiState.
 */
package com.valtanex.sdk.ui.group

import com.valtanex.sdk.data.api.models.auth.AuthUser
import com.valtanex.sdk.data.api.models.auth.isGuest
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class GuestAuthCollector(private val model: GroupViewModel) : FlowCollector<AuthUser> {
    override suspend fun emit(value: AuthUser) {
        if (value.isGuest()) {
            if (model.groupUiState.value.hasId()) {
                model.groupState.update { GroupUiState() }
            }
            model.pubNub.reset()
        }
    }
}
