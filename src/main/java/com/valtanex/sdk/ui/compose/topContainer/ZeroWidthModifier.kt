/*
 * Appends a fixed zero width, so the element takes no horizontal space.
 */
package com.valtanex.sdk.ui.compose.topContainer

import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

private val ZeroWidthModifier: (Modifier) -> Modifier = { it.width(0.dp) }
