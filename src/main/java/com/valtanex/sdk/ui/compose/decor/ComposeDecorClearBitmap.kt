package com.valtanex.sdk.ui.compose.decor

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.valtanex.sdk.models.buffs.DisplayState
import qi.a_2

/**
 * When a compiled buff is shown, the controller is told to act and the bitmap is left as is;
 * otherwise the bitmap is cleared so no stale blurred background stays.
 */
internal fun clearBitmapUnlessCompiled(
    displayState: State<DisplayState?>,
    controller: a_2,
    bitmap: MutableState<Bitmap?>
) {
    if (displayState.value?.buffCompiled != null) {
        a_2.b(controller, null, 1, null)
    } else {
        bitmap.value = null
    }
}
