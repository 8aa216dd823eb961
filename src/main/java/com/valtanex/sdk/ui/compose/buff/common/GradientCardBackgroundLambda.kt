/*
 * Shows a GradientCard with padding, centred on a box whose background comes from v1_2.j(), with a
 * label in the theme title colour, and fills the card with the fixed-size gradientCardTitle
 * content.
 */
package com.valtanex.sdk.ui.compose.buff.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.v1_2
import androidx.compose.ui.unit.dp
import com.valtanex.sdk.ui.theme.BuffTheme

/**
 * Box stacks its children at the centre in call order, so the padded card is drawn over the label,
 * not beside it; the box has no size modifier and so takes the size its children need.
 */
internal val gradientCardBackground: @Composable () -> Unit = {
    Box(
        modifier =
            Modifier
                .background(
                    v1_2.j()
                ),
        contentAlignment = Alignment.Center,
        content = {
            Text(
                text = "Gradient Background",
                color = BuffTheme.styles.title.text.color
            )
            GradientCard(
                modifier = Modifier.padding(20.dp),
                content = gradientCardTitle
            )
        }
    )
}
