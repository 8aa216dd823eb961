/*
 * Draws a box that takes only its height from the given BoxSize, keeps its width fixed at 100 dp
 * and is filled with v1_2.c(); it is sponsorBuffRow's fifth slot.
 */
package com.valtanex.sdk.ui.compose.buff.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.v1_2
import androidx.compose.ui.unit.dp
import sizing.BoxSize

/**
 * size.width is never read, so a BoxSize of 40 by 60 dp gives a 100 by 60 dp box.
 */
internal val sponsorBuffSizedBoxWide: @Composable (BoxSize) -> Unit = { size: BoxSize ->
    Box(
        modifier =
            Modifier
                .height(size.height)
                .width(100.dp)
                .background(
                    color = v1_2.c()
                )
    )
}
