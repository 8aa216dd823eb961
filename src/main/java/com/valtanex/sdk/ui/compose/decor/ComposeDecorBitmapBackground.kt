/*
 * Draws a background composable and, when shared state holds a captured bitmap, a full-size layer
 * showing that bitmap with three caller composables stacked above it. Setting the bitmap to null
 * removes the whole layer on the next recomposition, while the background stays.
 */
package com.valtanex.sdk.ui.compose.decor

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.pointer.pointerInput

class ComposeDecorBitmapBackground(
    private val background: @Composable () -> Unit,
    private val bitmap: MutableState<Bitmap?>,
    private val before: @Composable () -> Unit,
    private val overlay: @Composable BoxScope.() -> Unit,
    private val after: @Composable () -> Unit
) {
    @Composable
    fun Content() {
        // Runs outside the Box, so the background is emitted whether or not a bitmap exists.
        background.invoke()

        // Cover screen with blurred background
        bitmap.value?.let { bitmap ->
            Box(
                modifier = Modifier.fillMaxSize()
            ) {
                Image(
                    bitmap = bitmap.asImageBitmap(),
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxSize()
                        .pointerInput(Unit) {
                            // An empty tap handler still claims taps, so touches on the image are
                            // handled here.
                            detectTapGestures(onTap = {
                                // Do nothing
                            })
                        }
                )
                // Drawn in call order, so after lands on top and before sits just above the image.
                before.invoke()
                overlay.invoke(this)
                after.invoke()
            }
        }
    }
}
