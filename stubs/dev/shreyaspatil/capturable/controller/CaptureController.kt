// Stand-in for Capturable's controller (dev.shreyaspatil:capturable, not on Maven Central).
package dev.shreyaspatil.capturable.controller

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** Asks the Capturable it is given to to capture its content. */
class CaptureController {
    private val captureRequests =
        MutableSharedFlow<Bitmap.Config>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    internal val requests: SharedFlow<Bitmap.Config> = captureRequests

    fun capture(config: Bitmap.Config = Bitmap.Config.ARGB_8888) {
        captureRequests.tryEmit(config)
    }
}

@Composable
fun rememberCaptureController(): CaptureController = remember { CaptureController() }
