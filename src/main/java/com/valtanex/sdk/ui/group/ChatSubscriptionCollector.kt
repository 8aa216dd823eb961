/*
 * Applies each incoming GroupUiState to the model, first leaving or joining the group's chat
 * channel when the model's checks call for it.
 */
package com.valtanex.sdk.ui.group

import kotlinx.coroutines.flow.FlowCollector
import logging.AppLog

class ChatSubscriptionCollector(private val model: GroupViewModel) : FlowCollector<GroupUiState> {
    override suspend fun emit(value: GroupUiState) {
        when {
            // Unsubscribe is checked first, against groupUiState; subscribe is checked only when
            // it fails, and uses groupState instead.
            model.shouldUnsubscribe(model.groupUiState.value, value.group) -> {
                AppLog.log("Chat Pubnub unsubscribe = ${value.group.channelId}")
                model.unsubscribeChat()
                model.groupUiState.value = value
            }
            model.shouldSubscribe(model.groupState.value, value.group) -> {
                val channelId = value.group.channelId
                if (channelId != null) {
                    AppLog.log("Chat Pubnub subscribe = $channelId")
                    // A fresh chat token is stored before subscribing; if the refresh gives no
                    // value, subscribing is skipped but the new state is still stored.
                    model.chatRepository.refreshChatToken().getOrNull()?.let {
                        model.tokenHolder.setToken(it)
                        model.subscribeChat(channelId)
                    }
                    model.groupUiState.value = value
                } else {
                    model.groupUiState.value = value
                }
            }
            else -> {
                model.groupUiState.value = value
            }
        }
    }
}
