package com.valtanex.sdk.ui.compose.decor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valtanex.sdk.ui.theme.BuffTheme

/**
 * Fills all available space with the theme's decor background colour and draws no content.
 */
internal val decorLambda: @Composable () -> Unit = @Composable {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(BuffTheme.colors.decor.background)
    )
}
