/*
 * Returns the negated Int, so 5 gives -5; Int.MIN_VALUE wraps to itself.
 */
package com.valtanex.sdk.ui.compose.buff.common.card.horizontal

internal object AnimatedCounterNegate2 : Function1<Int, Int> {
    override fun invoke(it: Int): Int = -it
}
