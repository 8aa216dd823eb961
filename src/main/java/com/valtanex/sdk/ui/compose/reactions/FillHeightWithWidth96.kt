/*
 * Appends fill-max-height and a fixed 96.dp width to the given modifier, keeping whatever it
 * already carries ahead of them.
 */
package com.valtanex.sdk.ui.compose.reactions

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object FillHeightWithWidth96 : Function1<Modifier, Modifier> {
    override fun invoke(conditional: Modifier): Modifier {
        return conditional
            .fillMaxHeight()
            .width(96.dp)
    }
}
