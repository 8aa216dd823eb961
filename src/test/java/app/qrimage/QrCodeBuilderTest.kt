package app.qrimage

import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QrCodeBuilderTest {

    @Test
    fun bitmapHasTheRequestedSizeAndPaintsModulesInTheChosenColors() {
        val bitmap = QrCodeBuilder.fromText("hello").withSize(100, 100)
            .withColors(Color.RED, Color.BLUE).toBitmap()

        assertEquals(100, bitmap.width)
        assertEquals(100, bitmap.height)
        // The quiet zone is background; the top-left finder pattern (21 modules scaled by 3,
        // centred, so it starts at 18) is foreground.
        assertEquals(Color.BLUE, bitmap.getPixel(0, 0))
        assertEquals(Color.RED, bitmap.getPixel(19, 19))
        val pixels = IntArray(100 * 100)
        bitmap.getPixels(pixels, 0, 100, 0, 0, 100, 100)
        assertEquals(setOf(Color.RED, Color.BLUE), pixels.toSet())
    }
}
