/*
 * Crops a bitmap to a circle. A filled circle the width of the shorter side is drawn first, then
 * the input is drawn over it with SRC_IN, so only pixels inside the circle are kept.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import androidx.core.graphics.createBitmap
import coil.size.Size
import coil.transform.Transformation
import coil.util.a_2

class CircleTransformation: Transformation {
    override val cacheKey: String = CircleTransformation::class.java.name
    
    /**
     * Every instance is equal and shares one cache key, since the transformation has no
     * parameters.
     */
    override fun equals(other: Any?): Boolean = other is CircleTransformation
    override fun hashCode(): Int = CircleTransformation::class.java.hashCode()
    
    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        val radius = Math.min(input.width, input.height).toFloat() / 2f
        val output = createBitmap(Math.min(input.width, input.height), Math.min(input.width, input.height), a_2.d(input))
        val canvas = Canvas(output)
        canvas.drawCircle(radius, radius, radius, paint)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        // Centres the input on the square; for 200x100 the radius is 50, so it is drawn at x -50,
        // y 0, keeping the middle 100 columns.
        canvas.drawBitmap(input, radius-(input.width/2f),radius-(input.height/2f), paint)
        return output
    }
}
