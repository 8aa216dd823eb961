package com.valtanex.sdk.ui.compose.decor

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.valtanex.sdk.models.buffs.DisplayState
import dev.shreyaspatil.capturable.controller.CaptureController

/**
 * When a compiled buff is shown, the controller is asked to capture and the bitmap is left as is;
 * otherwise the bitmap is cleared so no stale blurred background stays.
 */
internal fun clearBitmapUnlessCompiled(
    displayState: State<DisplayState?>,
    controller: CaptureController,
    bitmap: MutableState<Bitmap?>
) {
    if (displayState.value?.buffCompiled != null) {
        controller.capture()
    } else {
        bitmap.value = null
    }
}
