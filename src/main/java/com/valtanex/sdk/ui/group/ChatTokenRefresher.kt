package com.valtanex.sdk.ui.group

import logging.AppLog
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

/**
 * Refreshes the chat token: fetch a new chat token and update the chat session.
 */
internal class ChatTokenRefresher(
    private val model: GroupViewModel
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        AppLog.log("Chat getting chat token...")
        // Each Unit emission triggers a fresh exchange; catch stops an upstream failure from
        // ending the outer collection.
        model.groupStore.groupRepository
            .exchangeChatToken()
            .catch {
                ChatTokenFailureHandler.handle(it)
            }
            .collect(TokenCollector(model))
    }
}
