/*
 * Lays out a sample left-aligned SponsorRow with five slot contents, mixing fixed-size boxes with
 * ones sized by a BoxSize.
 */
package com.valtanex.sdk.ui.compose.buff.common

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valtanex.sdk.models.HorizontalAlignment

/**
 * The outer Box has no modifier and only wraps SponsorRow. The second, third and fifth slots take
 * a BoxSize, while the first and fourth do not; the row gets size 100 dp, weight 0.35, offset 0
 * and spacing 8.
 */
internal val sponsorBuffRow: @Composable () -> Unit = {
    Box(
        modifier = Modifier,
        content = {
            SponsorRow(
                size = 100.dp,
                weight = .35f,
                first = sponsorBuffBox,
                second = sponsorBuffSizedBox,
                third = sponsorBuffSizedBoxAlt,
                fourth = sponsorBuffSmallBox,
                fifth = sponsorBuffSizedBoxWide,
                alignment = HorizontalAlignment.LEFT,
                offset = 0,
                spacing = 8
            )
        }
    )
}
