/*
 * Gives group view models shared actions that each launch a coroutine in viewModelScope and pass
 * the request to GroupStore, so calls return at once with no result, and unfinished work is
 * cancelled when the view model is cleared.
 */
package com.valtanex.sdk.ui.group

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.valtanex.sdk.data.store.GroupStore
import kotlinx.coroutines.launch

abstract class GroupBaseViewModel(
    val groupStore: GroupStore
) : BaseViewModel() {

    fun leaveGroup() {
        viewModelScope.launch { groupStore.leaveGroup() }
    }

    fun deleteGroup() {
        viewModelScope.launch { groupStore.deleteGroup() }
    }

    fun createFriendsGroup() {
        viewModelScope.launch { groupStore.createFriendsGroup() }
    }

    fun refreshInviteCode() {
        viewModelScope.launch { groupStore.refreshInviteCode() }
    }

    fun unlockGroup(id: String) {
        viewModelScope.launch { groupStore.unlockGroup(id) }
    }

    /**
     * Both arguments default to null and go to switchLockState unchanged, so GroupStore decides
     * what a missing group or lock state means.
     */
    fun switchGroupLockState(groupId: String? = null, locked: Boolean? = null) {
        viewModelScope.launch { groupStore.switchLockState(groupId, locked) }
    }
}
