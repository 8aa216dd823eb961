/*
 * Shrinks the element to its content's measured size.
 */
package com.valtanex.sdk.ui.compose.topContainer

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.ui.Modifier

private val WrapContentModifier: (Modifier) -> Modifier = { it.wrapContentSize() }
