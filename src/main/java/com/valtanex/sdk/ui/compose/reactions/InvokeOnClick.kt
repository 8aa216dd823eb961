/*
 * Wraps a no-argument callback as a Function0 that forwards each call.
 */
package com.valtanex.sdk.ui.compose.reactions

internal class InvokeOnClick(
    private val onClick: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        onClick()
    }
}
