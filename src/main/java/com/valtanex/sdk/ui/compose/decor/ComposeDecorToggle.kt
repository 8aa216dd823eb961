package com.valtanex.sdk.ui.compose.decor

import androidx.compose.runtime.MutableState

/**
 * Flips the sheet-open flag through the shared helpers, so every reader sees the same value.
 */
internal class ComposeDecorToggle(
    private val state: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isSheetOpen(state).let { value ->
            setSheetOpen(state, !value)
        }
    }
}
