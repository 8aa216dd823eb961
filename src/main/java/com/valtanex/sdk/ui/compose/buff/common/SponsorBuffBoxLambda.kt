/*
 * Draws a fixed 300 by 120 dp box filled from v1_2.i(), and is used as the first slot of
 * sponsorBuffRow.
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

/**
 * Takes no argument, so no size chosen by its caller can reach it; the 300 by 120 dp size always
 * holds.
 */
internal val sponsorBuffBox: @Composable () -> Unit = {
    Box(
        modifier =
            Modifier
                .width(300.dp)
                .height(120.dp)
                .background(
                    v1_2.i()
                )
    )
}
