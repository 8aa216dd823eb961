/*
 * Draws a box whose width and height both come from the BoxSize it is given, filled with v1_2.b(),
 * and is used as the third slot of sponsorBuffRow.
 */
package com.valtanex.sdk.ui.compose.buff.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.v1_2
import sizing.BoxSize

/**
 * For the same BoxSize it draws exactly what sponsorBuffSizedBox draws, so the row's second and
 * third slots match when given equal sizes.
 */
internal val sponsorBuffSizedBoxAlt: @Composable (BoxSize) -> Unit = { size: BoxSize ->
    Box(
        modifier =
            Modifier
                .width(size.width)
                .height(size.height)
                .background(
                    color = v1_2.b()
                )
    )
}
