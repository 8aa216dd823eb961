/*
 * Turns a captured ImageBitmap into a blurred Android Bitmap on the default dispatcher and
 * publishes it into shared state for the background layer. A null capture leaves the state as it
 * is.
 */
package com.valtanex.sdk.ui.compose.decor

import android.content.Context
import android.graphics.Bitmap
import kotlin.math.max
import kotlin.math.roundToInt
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

internal class ComposeDecorBitmapCallback(
    private val scope: CoroutineScope,
    private val context: Context,
    private val result: MutableState<Bitmap?>
) : (ImageBitmap?, Throwable?) -> Unit {
    override fun invoke(bitmap: ImageBitmap?, error: Throwable?) {
        bitmap?.let {
            // Each non-null capture starts its own coroutine, and the scaling runs there.
            scope.launch(Dispatchers.Default) {
                result.value = it.asAndroidBitmap().blurBitmap(context, 25f)
            }
        }
    }
}

/**
 * A blurred copy: scaled down by the radius and back up with filtering, which spreads each pixel
 * over about radius pixels.
 */
internal fun Bitmap.blurBitmap(context: Context, radius: Float): Bitmap {
    // With radius 25 and density 2, factor is 12.5, so a 1000x500 bitmap shrinks to 80x40 before
    // scaling back.
    val factor = max(1f, radius * context.resources.displayMetrics.density / 4f)
    val small = Bitmap.createScaledBitmap(
        this,
        max(1, (width / factor).roundToInt()),
        max(1, (height / factor).roundToInt()),
        true
    )
    return Bitmap.createScaledBitmap(small, width, height, true)
}
