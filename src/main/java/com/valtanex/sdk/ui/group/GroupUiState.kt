/*
 * Immutable state for a group screen, starting from an empty group with no error.
 */
package com.valtanex.sdk.ui.group

import com.valtanex.sdk.data.api.models.group.Group

data class GroupUiState(
    val group: Group = Group.empty,
    val error: String = "",
    val newMessage: Boolean = false
) {

    /**
     * True only when the group's id is a non-empty string.
     */
    val hasId: Boolean
        get() = group.id.isNotEmpty()

}
