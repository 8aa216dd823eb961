package com.valtanex.sdk.ui.group

import logging.AppLog
import kotlinx.coroutines.flow.FlowCollector

/** Collects chat token emissions and updates the chat session token. */
internal class TokenCollector(
    private val model: GroupViewModel
) : FlowCollector<String> {

    /**
     * Each emitted token replaces the session token; its receipt is also written to the log.
     */
    override suspend fun emit(value: String) {
        AppLog.log("Chat getChatToken received")
        model.chatSession.setToken(value)
    }
}
