/*
 * Turns a nullable callback into a no-argument function that does nothing when the callback is
 * null.
 */
package com.valtanex.sdk.ui.compose.buff.common

internal class ShareChipClickAction(private val onClick: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        onClick?.invoke()
    }
}
