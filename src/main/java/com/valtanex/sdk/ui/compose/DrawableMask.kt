package com.valtanex.sdk.ui.compose

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.Drawable
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.core.graphics.drawable.toBitmap

/**
 * Masks a destination drawable using a source drawable with [PorterDuff.Mode.DST_IN].
 *
 * This function draws the [destination] as the base and then applies the [source] drawable
 * on top using the DST_IN blend mode, which keeps the _destination_ pixels where the
 * _source_ alpha is non-zero.
 *
 * @param source The drawable to use as the transparency mask (e.g., alpha/shape).
 * @param destination The drawable to apply the mask to (the base layer).
 * @param width The width in pixels for the output [ImageBitmap].
 * @param height The height in pixels for the output [ImageBitmap]. Defaults to [width].
 * @return An [ImageBitmap] containing the masked result.
 */
internal fun maskBitmap(source: Drawable, destination: Drawable, width: Int, height: Int = width): ImageBitmap {
    // ARGB_8888 keeps an alpha channel, which DST_IN needs. Width and height must be positive, or
    // createBitmap throws IllegalArgumentException.
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    val paint = Paint()
    // The destination is drawn first with no xfermode, so it becomes the base layer.
    canvas.drawBitmap(destination.toBitmap(width = width, height = height), 0f, 0f, paint)
    // The mode is set only after the base is drawn. Setting it earlier would mask against an empty
    // canvas.
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    // Each destination pixel keeps its color, scaled by the source alpha at that point.
    canvas.drawBitmap(source.toBitmap(width = width, height = height), 0f, 0f, paint)
    return bitmap.asImageBitmap()
}
