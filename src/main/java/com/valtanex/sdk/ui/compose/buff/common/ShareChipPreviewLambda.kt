/*
 * Renders a ShareChip called with no arguments.
 */
package com.valtanex.sdk.ui.compose.buff.common

import androidx.compose.runtime.Composable

internal val shareChipPreview: @Composable () -> Unit = {
    ShareChip()
}
