/*
 * An identity mapping on Int, where every input comes back as-is, e.g. 3 gives 3.
 */
package com.valtanex.sdk.ui.compose.buff.common.card.horizontal

internal object AnimatedCounterIdentity4 : Function1<Int, Int> {
    override fun invoke(it: Int): Int = it
}
