/*
 * Flips the sign of its Int argument, so 6 gives -6.
 */
package com.valtanex.sdk.ui.compose.buff.common.card.horizontal

internal object StateTextFooterNegate : Function1<Int, Int> {
    override fun invoke(it: Int): Int = -it
}
