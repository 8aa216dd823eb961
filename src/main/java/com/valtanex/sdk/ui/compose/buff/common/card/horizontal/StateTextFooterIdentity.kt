/*
 * An identity function on Int, where any value is returned exactly, e.g. 1 gives 1.
 */
package com.valtanex.sdk.ui.compose.buff.common.card.horizontal

internal object StateTextFooterIdentity : Function1<Int, Int> {
    override fun invoke(it: Int): Int = it
}
