package com.valtanex.sdk.ui.compose.buff.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valtanex.sdk.ui.theme.BuffTheme

/**
 * Fixed 300 by 180 dp slot content with centred text, so the card it fills has a known size; the
 * text colour is the current BuffTheme buff text colour.
 */
internal val gradientCardTitle: @Composable () -> Unit = {
    Box(
        modifier = Modifier.size(300.dp, 180.dp),
        contentAlignment = Alignment.Center,
        content = {
            Text(
                text = "Gradient Card",
                color = BuffTheme.colors.buff.default.text
            )
        }
    )
}
