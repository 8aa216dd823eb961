/*
 * Closed set of states for joining a group, so a Kotlin `when` over them can cover every case.
 */
package com.valtanex.sdk.ui.group

import com.valtanex.sdk.data.api.models.group.Group
import com.valtanex.sdk.data.api.models.group.GroupInformation

sealed class JoinState {
    object Idle : JoinState()
    object NotJoined : JoinState()
    object Joining : JoinState()
    /**
     * Carries the error text; only Joined and Verified carry other data, a group or its
     * information.
     */
    data class GroupJoinError(val error: String) : JoinState()

    data class Joined(val group: Group) : JoinState()

    object Loading : JoinState()
    data class Verified(val information: GroupInformation) : JoinState()
}
