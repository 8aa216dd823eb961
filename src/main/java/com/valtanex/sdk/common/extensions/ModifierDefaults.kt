/*
 * Compose modifier shortcuts for shaped backgrounds, raised panels and the default size of text
 * fields.
 */
package com.valtanex.sdk.common.extensions

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * The shape bounds only the painted colour; content drawn later is not clipped to it.
 */
fun Modifier.backgroundWithShape(color: Color, shape: Shape): Modifier = background(color, shape)

/**
 * A raised panel: a shadow under the shape, then the background in it.
 */
fun Modifier._elevate(backgroundColor: Color, shape: Shape): Modifier =
    shadow(4.dp, shape).background(backgroundColor, shape)

/**
 * The SDK's text fields take the whole width and are at least 36dp high.
 */
fun Modifier.withDefaults(): Modifier = fillMaxWidth().defaultMinSize(minHeight = 36.dp)
