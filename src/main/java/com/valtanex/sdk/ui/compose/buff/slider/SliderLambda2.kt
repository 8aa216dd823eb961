/*
 * Composable that emits nothing, usable wherever an empty content slot is required.
 */
package com.valtanex.sdk.ui.compose.buff.slider

import androidx.compose.runtime.Composable

internal object SliderLambda2 {
    @Composable
    operator fun invoke() {}
}
