/*
 * Draws a fixed 50 by 58 dp box filled with v1_2.f(), and is used as the fourth slot of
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
 * Takes no argument, so it stays 50 by 58 dp whatever size the row gives its other slots.
 */
internal val sponsorBuffSmallBox: @Composable () -> Unit = {
    Box(
        modifier =
            Modifier
                .width(50.dp)
                .height(58.dp)
                .background(
                    color = v1_2.f()
                )
    )
}
