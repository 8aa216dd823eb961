/*
 * Encodes a Bitmap in the format named by a string, either to a caller's stream or to a file it
 * opens and closes itself.
 */
package app.qrimage;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import net.glxn.qrgen.core.image.ImageType;

public class ImageWriter {
    public static boolean writeToFile(Bitmap image, String format, File location) throws IOException {
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(location);
            return writeTo(image, format, outputStream);
        } finally {
            // The stream is flushed and closed even when encoding throws. It stays null if the
            // file could not be opened, and then nothing is closed.
            if (outputStream != null) {
                outputStream.flush();
                outputStream.close();
            }
        }
    }

    public static boolean writeTo(Bitmap image, String format, OutputStream outputStream) throws IOException {
        // Matched by exact string against the qrgen type names, so any other string falls through
        // to the BMP encoder. Quality 80 only matters for JPEG, because PNG is lossless.
        if (format.equals(ImageType.PNG.toString())) {
            return image.compress(Bitmap.CompressFormat.PNG, 80, outputStream);
        } else if (format.equals(ImageType.JPG.toString())) {
            return image.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
        } else {
            return BmpEncoder.encode(image, outputStream);
        }
    }
}
