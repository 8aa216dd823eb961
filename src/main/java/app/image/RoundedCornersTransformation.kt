/*
 * Rounds each corner of a bitmap by its own radius after scaling the bitmap to fill a target size.
 * computeSize chooses the output dimensions, and transform paints the scaled, centred input
 * through a shader only inside a rounded-rectangle path. The four radii also set the cache key,
 * equals and hashCode.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Shader
import androidx.annotation.Px
import androidx.core.graphics.createBitmap
import coil.decode.DecodeUtils
import coil.size.Dimension
import coil.size.Scale
import coil.size.Size
import coil.transform.Transformation
import coil.util.a_2
import kotlin.math.roundToInt

class RoundedCornersTransformation(
    @Px private val topLeft: Float = 0f,
    @Px private val topRight: Float = 0f,
    @Px private val bottomLeft: Float = 0f,
    @Px private val bottomRight: Float = 0f,
) : Transformation {
    
    /**
     * Negative radii are rejected here at construction, not later while drawing.
     */
    init {
        require(topLeft >= 0f && topRight >= 0f && bottomLeft >= 0f && bottomRight >= 0f) {
            "All radii must be >= 0."
        }
    }
    
    constructor(@Px radius: Float) : this(radius, radius, radius, radius)
    
    /**
     * Every radius is part of the key, so transformations with different radii never share a
     * cached result.
     */
    override val cacheKey: String = "${RoundedCornersTransformation::class.java.name}-$topLeft,$topRight,$bottomLeft,$bottomRight"
    
    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        val (width, height) = computeSize(input, size)
        val output = createBitmap(width, height, a_2.d(input))
        val canvas = Canvas(output)
        // Starts fully transparent so the corners left outside the rounded path stay clear.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        val matrix = Matrix()
        // Scales the input to fill the output and centres it, cropping any overflow.
        val multiplier = DecodeUtils.computeSizeMultiplier(
            srcWidth = input.width,
            srcHeight = input.height,
            dstWidth = width,
            dstHeight = height,
            scale = Scale.FILL,
        ).toFloat()
        // Example: a 400x200 input into 100x100 gives multiplier max(0.25, 0.5) = 0.5, a 200x100
        // scaled image, dx -50 and dy 0, so 50 pixels are cropped from each side.
        val dx = (width - multiplier * input.width) / 2
        val dy = (height - multiplier * input.height) / 2
        matrix.setTranslate(dx, dy)
        // preScale applies the scale before the translation, so dx and dy are measured in output
        // pixels.
        matrix.preScale(multiplier, multiplier)
        val shader = BitmapShader(input, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        shader.setLocalMatrix(matrix)
        paint.shader = shader
        // Path.addRoundRect takes an x and y radius for each corner, clockwise from top left, so
        // bottomRight comes before bottomLeft.
        val radii = floatArrayOf(
            topLeft, topLeft,                  // Top left
            topRight, topRight,                // Top right
            bottomRight, bottomRight,          // Bottom right
            bottomLeft, bottomLeft             // Bottom left
        )
        val rect = RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat())
        val path = Path()
        path.addRoundRect(rect, radii, Path.Direction.CW)
        canvas.drawPath(path, paint)
        return output
    }
    
    private fun computeSize(input: Bitmap, size: Size) =
        if (size == Size.ORIGINAL) {
            Pair(input.width, input.height)
        } else if ((size.width is Dimension.Pixels && size.height is Dimension.Pixels)) {
            Pair(
                (size.width as Dimension.Pixels).px,
                (size.height as Dimension.Pixels).px
            )
        } else {
            // Only one axis has a pixel size and the other is passed as Int.MIN_VALUE, so under
            // FILL the ratio comes from the known axis; 400x200 with width 100 gives 0.25 and an
            // output of 100x50.
            val multiplier = DecodeUtils.computeSizeMultiplier(
                srcWidth = input.width,
                srcHeight = input.height,
                dstWidth = (size.width as? Dimension.Pixels)?.px ?: Int.MIN_VALUE,
                dstHeight = (size.height as? Dimension.Pixels)?.px ?: Int.MIN_VALUE,
                scale = Scale.FILL,
            )
            Pair(
                (input.width * multiplier).roundToInt(),
                (input.height * multiplier).roundToInt(),
            )
        }
    
    /**
     * Compares the same four radii that make up cacheKey, keeping equality and cache identity in
     * step.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is RoundedCornersTransformation
            && topLeft == other.topLeft
            && topRight == other.topRight
            && bottomLeft == other.bottomLeft
            && bottomRight == other.bottomRight
    }
    
    override fun hashCode(): Int {
        var result = topLeft.hashCode()
        result = 31 * result + topRight.hashCode()
        result = 31 * result + bottomLeft.hashCode()
        result = 31 * result + bottomRight.hashCode()
        return result
    }
}
