/*
 * Holds one switch option: its label, modifier and click callback.
 */
package com.valtanex.sdk.ui.component

import androidx.compose.ui.Modifier

data class SwitchOption(
    val text: String,
    val modifier: Modifier = Modifier,
    val action: () -> Unit
)
