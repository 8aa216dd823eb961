/*
 * Function object that passes each ChatUiState straight to its transform.
 */
package com.valtanex.sdk.ui.group

internal class MapStateLambda(private val transform: (ChatUiState) -> ChatUiState) : (ChatUiState) -> ChatUiState {
    override fun invoke(state: ChatUiState): ChatUiState = transform(state)
}
