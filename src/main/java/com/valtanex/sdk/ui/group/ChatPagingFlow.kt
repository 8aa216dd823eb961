package com.valtanex.sdk.ui.group

import androidx.paging.PagingData
import com.pubnub.components.chat.ui.component.message.MessageUi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow wrapper that maps ChatUiState to PagingData<MessageUi>.
 * Uses messages from UI state.
 */
private class ChatPagingFlow(private val source: Flow<ChatUiState>) : Flow<PagingData<MessageUi>> {

  override suspend fun collect(collector: FlowCollector<PagingData<MessageUi>>) {
    // Collection runs only while the caller collects, so each collector gets its own subscription
    // to the source.
    source.collect(PagingMapCollector(collector))
  }
}
