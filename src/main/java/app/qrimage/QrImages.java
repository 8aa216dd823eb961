/*
 * Renders a zxing BitMatrix into an Android Bitmap, one pixel per matrix cell, and writes that
 * bitmap to a file or stream through ImageWriter. The overloads without colors use the
 * black-on-white defaults. A false result from the writer becomes an IOException, so callers see
 * either success or an exception.
 */
package app.qrimage;

import android.graphics.Bitmap;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

import com.google.zxing.common.BitMatrix;

public class QrImages {
    public static final ImageColors DEFAULT_COLORS = new ImageColors();

    public static Bitmap toBitmap(BitMatrix matrix) {
        return toBitmap(matrix, DEFAULT_COLORS);
    }

    public static Bitmap toBitmap(BitMatrix matrix, ImageColors colors) {
        int foregroundColor = colors.getForegroundColor();
        int backgroundColor = colors.getBackgroundColor();

        int matrixWidth = matrix.getWidth();
        int matrixHeight = matrix.getHeight();
        // Row-major buffer where cell (x, y) lands at y * width + x, so in a 3-wide matrix cell
        // (1, 1) is index 4.
        int[] pixels = new int[matrixWidth * matrixHeight];

        for (int y = 0; y < matrixHeight; ++y) {
            int offset = y * matrixWidth;
            for (int x = 0; x < matrixWidth; ++x) {
                // Set cells take the foreground color and clear cells the background.
                pixels[offset + x] = matrix.get(x, y) ? foregroundColor : backgroundColor;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(matrixWidth, matrixHeight, colors.getBitmapConfig());
        // Stride equals the matrix width because the buffer has no gaps between rows.
        bitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight);
        return bitmap;
    }


    public static void writeToFile(BitMatrix matrix, String format, File file) throws IOException{
        writeToFile(matrix, format, file, DEFAULT_COLORS);
    }

    public static void writeToFile(BitMatrix matrix, String format, File file, ImageColors colors) throws IOException{
        Bitmap image = toBitmap(matrix, colors);
        boolean writeSuccess = ImageWriter.writeToFile(image, format, file);
        if (!writeSuccess) {
            throw new IOException("Could not write an image of format " + format + " to " + file);
        }
    }

    public static void writeToStream(BitMatrix matrix, String format, OutputStream stream) throws IOException{
        writeToStream(matrix, format, stream, DEFAULT_COLORS);
    }

    public static void writeToStream(BitMatrix matrix, String format, OutputStream stream, ImageColors colors) throws IOException{
        Bitmap image = toBitmap(matrix, colors);
        boolean write= ImageWriter.writeTo(image, format, stream);
        if(!write){
            throw new IOException("Could not write an image of format "+format);
        }

    }
}
