/*
 * An Int function object that passes its argument through unchanged, so 12 stays 12.
 */
package com.valtanex.sdk.ui.compose.buff.common.card.horizontal

internal object PercentageFooterIdentity : Function1<Int, Int> {
    override fun invoke(it: Int): Int = it
}
