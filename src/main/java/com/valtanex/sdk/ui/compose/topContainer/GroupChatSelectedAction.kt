/*
 * Opens the chat screen for a group in the held stream, taking the group id and channel name from
 * the caller.
 */
package com.valtanex.sdk.ui.compose.topContainer

import androidx.navigation.NavController

internal class GroupChatSelectedAction(
    private val controller: NavController,
    private val streamId: String
) : (String, String) -> Unit {
    /**
     * The second argument, channelName, fills the route's channelId parameter.
     */
    override fun invoke(id: String, channelName: String) {
        controller.navigate(
            Route.ChatRoute.chatRoute(
                streamId = streamId,
                groupId = id,
                channelId = channelName
            )
        )
    }
}
