package com.valtanex.sdk.ui.compose.decor

import androidx.compose.runtime.MutableState

/**
 * Flips the sheet-open flag held in the shared state, so every reader sees the same value.
 */
internal class ComposeDecorToggle(
    private val state: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        state.value = !state.value
    }
}
