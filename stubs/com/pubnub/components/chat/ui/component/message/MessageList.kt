// Stand-in for the PubNub chat components' message list (not on Maven Central): lists the paged messages.
package com.pubnub.components.chat.ui.component.message

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import com.pubnub.components.chat.ui.component.presence.Presence
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@Composable
fun MessageList(
    messages: Flow<PagingData<MessageUi>>,
    modifier: Modifier = Modifier,
    presence: Presence? = null,
    onMessageClick: (MessageUi.Data) -> Unit = {},
) {
    val presenter = remember(messages) {
        object : PagingDataPresenter<MessageUi>() {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<MessageUi>) = Unit
        }
    }
    var items by remember(messages) { mutableStateOf(emptyList<MessageUi>()) }
    LaunchedEffect(presenter) {
        // Items are read only through snapshot(), which gives Paging no access hints, so pages
        // beyond those first loaded never arrive. A list that reads items by index, as
        // LazyPagingItems does, loads more as it scrolls.
        launch { presenter.onPagesUpdatedFlow.collect { items = presenter.snapshot().items } }
        messages.collectLatest { presenter.collectFrom(it) }
    }
    // Drawn in the look of the provided MessageListTheme, when there is one.
    val theme = LocalMessageListTheme.current?.message
    LazyColumn(modifier) {
        items(items.filterIsInstance<MessageUi.Data>()) { message ->
            Column(
                (theme?.modifier ?: Modifier.fillMaxWidth())
                    .clickable { onMessageClick(message) }
                    .then(theme?.shape?.let { Modifier.background(it.backgroundColor, it.shape).padding(it.contentPadding) } ?: Modifier)
            ) {
                Text(
                    text = message.publisher.name.orEmpty(),
                    style = theme?.author?.style ?: TextStyle(fontWeight = FontWeight.Bold),
                    maxLines = theme?.author?.maxLines ?: Int.MAX_VALUE,
                    overflow = theme?.author?.overflow ?: TextOverflow.Clip
                )
                Text(text = message.text, style = theme?.text?.style ?: TextStyle.Default)
            }
        }
    }
}
