/*
 * Holds an immutable pair of ARGB colors, black on white by default, which QrImages uses to paint
 * set and clear matrix cells.
 */
package app.qrimage;

import android.graphics.Bitmap;

/** Foreground and background colors of a QR image. */
public class ImageColors {
    public static final int BLACK = 0xFF000000;
    public static final int WHITE = 0xFFFFFFFF;

    public final int foregroundColor;
    public final int backgroundColor;

    public ImageColors() {
        this(BLACK, WHITE);
    }

    public ImageColors(int foregroundColor, int backgroundColor) {
        this.foregroundColor = foregroundColor;
        this.backgroundColor = backgroundColor;
    }


    public Bitmap.Config getBitmapConfig() {
        // Always ARGB_8888, so the alpha channel of both colors is kept in the bitmap.
        return Bitmap.Config.ARGB_8888;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getForegroundColor() {
        return foregroundColor;
    }
}
