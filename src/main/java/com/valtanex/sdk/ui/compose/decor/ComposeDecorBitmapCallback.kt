package com.valtanex.sdk.ui.compose.decor

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import com.valtanex.sdk.ui.compose.toAndroidBitmapOrNull
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.q0_2

internal class ComposeDecorBitmapCallback(
    private val scope: CoroutineScope,
    private val context: Context,
    private val result: MutableState<Bitmap?>
) : (ImageBitmap?, Throwable?) -> Unit {
    /**
     * Errors are ignored and a null bitmap does nothing, so the previous result stays in place.
     */
    override fun invoke(bitmap: ImageBitmap?, error: Throwable?) {
        bitmap?.let {
            // Conversion and blur run off the composition thread; the result is written back into
            // snapshot state, which triggers recomposition.
            scope.launch(q0_2.a()) {
                it.toAndroidBitmapOrNull()?.let { bitmap ->
                    result.value = bitmap.blurBitmap(context, 25f)
                }
            }
        }
    }
}
