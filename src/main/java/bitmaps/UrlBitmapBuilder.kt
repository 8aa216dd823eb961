/*
 * Renders the URL as a black-on-white QR bitmap: ZXing encodes it into a bit matrix and each set
 * bit becomes a black pixel.
 */
package bitmaps

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter

/**
 * Draws a URL as a QR code bitmap of the given size (ZXing encodes it).
 */
class UrlBitmapBuilder(private val url: String) {
    var width: Int = 250
    var height: Int = 250

    fun bitmap(): Bitmap {
        val matrix = QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, width, height)
        // Pixels run row by row: with a 250-wide matrix, index 251 is x 1, y 1. The matrix's own
        // dimensions are used, not the width and height fields.
        val pixels = IntArray(matrix.width * matrix.height) { index ->
            if (matrix.get(index % matrix.width, index / matrix.width)) Color.BLACK else Color.WHITE
        }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }
}
