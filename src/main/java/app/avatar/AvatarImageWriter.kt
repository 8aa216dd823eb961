/*
 * Turns a drawable resource or an image content Uri into a bitmap, rescales it to a fixed height
 * and writes it as a PNG file in the app cache directory. Both create methods use the same file
 * name, so each call overwrites the previous avatar file.
 */
package app.avatar

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import logging.ErrorLogger
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class AvatarImageWriter {

    fun createAvatarFromResource(context: Context, @DrawableRes resourceId: Int): File {
        val bitmap = drawableToBitmap(context, resourceId)
        return saveBitmapToCache(bitmap, AVATAR_FILE_NAME, context)
    }

    @Throws(IOException::class)
    fun createAvatarFromUri(context: Context, uri: Uri): File {
        val bitmap = loadBitmapFromUri(context, uri)
        return saveBitmapToCache(bitmap, AVATAR_FILE_NAME, context)
    }

    fun saveBitmapToCache(bitmap: Bitmap, cacheFileName: String, context: Context): File {
        val cacheFile = File(context.cacheDir, cacheFileName)
        val bytes = ByteArrayOutputStream()
        // Scaling and PNG encoding happen in memory before any file is opened; PNG is lossless, so
        // Android ignores the quality value here.
        scaleToHeight(bitmap).compress(Bitmap.CompressFormat.PNG, PNG_QUALITY, bytes)
        val bitmapData: ByteArray = bytes.toByteArray()
        // If writing fails, the error is only logged and the same File is still returned.
        try {
            FileOutputStream(cacheFile).apply {
                write(bitmapData)
                flush()
                close()
            }
        } catch (throwable: Throwable) {
            ErrorLogger.i("Error while creating file $throwable")
        }
        return cacheFile
    }

    /**
     * The bitmap takes the drawable's intrinsic size, so a drawable with no intrinsic size (-1)
     * makes createBitmap throw, and a missing resource fails at the non-null assertion.
     */
    fun drawableToBitmap(context: Context, @DrawableRes drawableId: Int): Bitmap =
        ContextCompat.getDrawable(context, drawableId)!!.let { drawable ->
            Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            ).also { bitmap ->
                val canvas = Canvas(bitmap)
                drawable.apply {
                    // Setting the bounds to the canvas size makes the drawable fill the whole
                    // bitmap.
                    setBounds(0, 0, canvas.width, canvas.height)
                    draw(canvas)
                }
            }
        }

    @Throws(IOException::class)
    fun loadBitmapFromUri(context: Context, imageUri: Uri): Bitmap =
        when {
            // From Android Q onward the image is decoded with ImageDecoder; older versions use the
            // deprecated MediaStore call.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                val source = ImageDecoder.createSource(context.contentResolver, imageUri)
                ImageDecoder.decodeBitmap(source)
            }
            else -> @Suppress("DEPRECATION") MediaStore.Images.Media.getBitmap(context.contentResolver, imageUri)
        }

    // Scales to OUTPUT_HEIGHT while keeping the aspect ratio.
    fun scaleToHeight(bitmap: Bitmap): Bitmap {
        // A zero height would divide by zero, so such a bitmap is returned unscaled.
        if (bitmap.height == 0) return bitmap
        // Multiplying before dividing keeps integer precision: 1000x500 becomes 1000*270/500 = 540
        // wide and 270 high.
        return Bitmap.createScaledBitmap(bitmap, bitmap.width * OUTPUT_HEIGHT / bitmap.height, OUTPUT_HEIGHT, true)
    }

    companion object {
        const val AVATAR_FILE_NAME = "avatarImage.png"
        const val PNG_QUALITY = 80
        const val OUTPUT_HEIGHT = 270
    }
}
