/*
 * An Int function object that returns its argument unchanged, so 7 maps to 7.
 */
package com.valtanex.sdk.ui.compose.buff.common.card.horizontal

internal object AnimatedCounterIdentity1 : Function1<Int, Int> {
    override fun invoke(it: Int): Int = it
}
