/*
 * Builds a GroupUiState from a group and channel id, setting isAdmin true only when the group's
 * ownerId equals the session's userId.
 */
package com.valtanex.sdk.ui.group

import com.valtanex.sdk.data.api.models.group.Group

internal class GroupInfoMapper(
    private val model: GroupViewModel,
) {
    suspend operator fun invoke(
        group: Group,
        channelId: String,
    ): GroupUiState =
        GroupUiState(
            group =
                group.copy(
                    isAdmin = group.ownerId == model.dataSync.userSession.userId,
                ),
            channelId = channelId,
        )
}
