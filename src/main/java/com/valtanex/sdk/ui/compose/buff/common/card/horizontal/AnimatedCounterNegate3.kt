/*
 * A negating Int function where -4 becomes 4 and 0 stays 0.
 */
package com.valtanex.sdk.ui.compose.buff.common.card.horizontal

internal object AnimatedCounterNegate3 : Function1<Int, Int> {
    override fun invoke(it: Int): Int = -it
}
