// Stand-in for Capturable (dev.shreyaspatil:capturable, not on Maven Central): records its content in a graphics layer and hands on the bitmap when asked.
package dev.shreyaspatil.capturable

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.graphics.rememberGraphicsLayer
import dev.shreyaspatil.capturable.controller.CaptureController

@Composable
fun Capturable(
    controller: CaptureController,
    modifier: Modifier = Modifier,
    onCaptured: (ImageBitmap?, Throwable?) -> Unit,
    content: @Composable () -> Unit,
) {
    val layer = rememberGraphicsLayer()
    LaunchedEffect(controller) {
        controller.requests.collect {
            val bitmap = try {
                layer.toImageBitmap()
            } catch (e: Exception) {
                onCaptured(null, e)
                return@collect
            }
            onCaptured(bitmap, null)
        }
    }
    Box(
        modifier.drawWithContent {
            layer.record { this@drawWithContent.drawContent() }
            drawLayer(layer)
        }
    ) {
        content()
    }
}
