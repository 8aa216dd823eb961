/*
 * Provides two placeholder composables. IconPlaceholder passes a painter, tint and description
 * straight to a material Icon. ImageIconPlaceholder draws a Coil AsyncImagePainter inside a
 * centered Box and lays caller content over it while a predicate holds.
 */
package com.valtanex.sdk.ui.compose.buff.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImagePainter

@Composable
fun IconPlaceholder(
    modifier: Modifier = Modifier,
    painter: Painter,
    contentDescription: String? = null,
    tint: Color,
) {
    Icon(
        painter = painter,
        contentDescription = contentDescription,
        tint = tint,
        modifier = modifier
    )
}

@Composable
fun ImageIconPlaceholder(
    modifier: Modifier = Modifier,
    imageModifier: Modifier = Modifier,
    painter: AsyncImagePainter,
    scale: ContentScale = ContentScale.Crop,
    alignment: Alignment = Alignment.Center,
    contentDescription: String?,
    shouldShowPlaceholder: (AsyncImagePainter) -> Boolean = {
        painter.state !is AsyncImagePainter.State.Success
    },
    placeholder: @Composable () -> Unit,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        // The image is composed in every painter state. The placeholder is emitted after it, so it
        // is stacked above the image at the Box's center.
        Image(
            painter = painter,
            contentDescription = contentDescription,
            modifier = imageModifier.fillMaxSize(),
            alignment = alignment,
            contentScale = scale
        )
        // By default the placeholder shows for every state other than Success, so it appears while
        // the painter is empty, loading or failed. The default lambda reads the captured painter
        // rather than its argument, which is the same object here.
        if (shouldShowPlaceholder(painter)) {
            placeholder()
        }
    }
}
