/*
 * Appends fill-max-width and a fixed 96.dp height to the given modifier, keeping whatever it
 * already carries ahead of them.
 */
package com.valtanex.sdk.ui.compose.reactions

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object FillWidthWithHeight96 : Function1<Modifier, Modifier> {
    override fun invoke(conditional: Modifier): Modifier {
        return conditional
            .fillMaxWidth()
            .height(96.dp)
    }
}
