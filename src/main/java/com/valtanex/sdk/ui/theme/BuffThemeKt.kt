/*
 * Scopes content under a theme built from themeData for the given display size and orientation.
 */
package com.valtanex.sdk.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.valtanex.sdk.models.themes.ThemeData

@Composable
internal fun BuffTheme(
    themeData: ThemeData,
    displaySize: DisplaySize,
    orientation: Int,
    content: @Composable () -> Unit
) {

    // The theme is rebuilt each time this function recomposes.
    val values = BuffTheme.getValues(themeData, displaySize, orientation)
    CompositionLocalProvider(
        *values,
        content = { content() }
    )
}
