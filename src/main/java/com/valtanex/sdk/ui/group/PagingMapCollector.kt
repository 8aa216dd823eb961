/*
 * Turns each ChatUiState into a PagingData snapshot of its messages and emits it downstream.
 */
package com.valtanex.sdk.ui.group

import androidx.paging.PagingData
import com.pubnub.components.chat.ui.component.message.MessageUi
import kotlinx.coroutines.flow.FlowCollector

/** Internal collector that maps ChatUiState to PagingData. */
internal class PagingMapCollector(
    private val collector: FlowCollector<PagingData<MessageUi>>
) : FlowCollector<ChatUiState> {
  override suspend fun emit(value: ChatUiState) {
    // The full message list is resent on every state.
    collector.emit(PagingData.from(value.messages))
  }
}
