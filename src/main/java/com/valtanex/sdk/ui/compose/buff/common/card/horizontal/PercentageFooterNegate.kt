/*
 * Maps each Int to its negation, so 9 becomes -9 and -2 becomes 2.
 */
package com.valtanex.sdk.ui.compose.buff.common.card.horizontal

internal object PercentageFooterNegate : Function1<Int, Int> {
    override fun invoke(it: Int): Int = -it
}
