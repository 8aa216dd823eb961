/*
 * Builds QR codes fluently on top of qrgen's AbstractQRCode. The with methods store type, size,
 * hints and colors on this object and return it for chaining. Each output method encodes the
 * stored text into a matrix at call time and renders it through QrImages with the current colors.
 * Settings therefore affect only outputs requested after they are applied.
 */
package app.qrimage;

import android.graphics.Bitmap;

import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

import net.glxn.qrgen.core.AbstractQRCode;
import net.glxn.qrgen.core.exception.QRGenerationException;
import net.glxn.qrgen.core.image.ImageType;

import qrtext.QrTextSource;

public class QrCodeBuilder extends AbstractQRCode {
    /**
     * Text to encode, fixed at construction; every output method encodes it again.
     */
    public final String ogText;

    public ImageColors style = new ImageColors();

    public QrCodeBuilder(String ogText) {
        this.ogText = ogText;
        // Sets the inherited writer to zxing's QR encoder.
        qrWriter = new QRCodeWriter();

    }

    public static QrCodeBuilder fromText(String text) {
        return new QrCodeBuilder(text);
    }

    public static QrCodeBuilder fromSource(QrTextSource source) {
        // The source text is read once here, so later changes in the source do not reach this
        // builder.
        return new QrCodeBuilder(source.getText());
    }

    @Override
    public File file() {
        try {
            File file = createTempFile();
            QrImages.writeToFile(createMatrix(ogText), imageType.toString(), file,style);
            return file;
        } catch (Exception e) {
            // Any failure, including the IOException QrImages raises when a write returns false,
            // is rethrown as an unchecked QRGenerationException.
            throw new QRGenerationException("Failed to create QR image from text due to underlying exception", e);
        }
    }

    @Override
    public File file(String fileName) {
        try {
            File file = createTempFile(fileName);
            QrImages.writeToFile(createMatrix(ogText), imageType.toString(), file,style);
            return file;
        } catch (Exception e) {
            throw new QRGenerationException("Failed to create QR image from text due to underlying exception", e);
        }
    }

    /**
     * Unlike file(), exceptions here reach the caller unwrapped.
     */
    @Override
    public void writeToStream(OutputStream stream) throws IOException, WriterException {
        QrImages.writeToStream(createMatrix(ogText), imageType.toString(), stream,style);
    }

    public Bitmap toBitmap() {
        try {
            return QrImages.toBitmap(createMatrix(ogText),style);
        } catch (WriterException e) {
            // Only the encoding step throws a checked WriterException here, and it is wrapped the
            // same way as in file().
            throw new QRGenerationException("Failed to create QR image from text due to underlying exception", e);
        }
    }

    public QrCodeBuilder withType(ImageType imageType) {
        this.imageType = imageType;
        return this;
    }

    public QrCodeBuilder withCharset(String characterSet) {
        return withHint(EncodeHintType.CHARACTER_SET, characterSet);
    }

    public QrCodeBuilder withColors(int foregroundColor, int backgroundColor) {
        // Replaces the style object rather than changing it, so an ImageColors handed out earlier
        // keeps its values.
        style = new ImageColors(foregroundColor, backgroundColor);
        return this;
    }

    /**
     * @param eccLevel L, M, Q, H
     */
    public QrCodeBuilder withErrorCorrection(ErrorCorrectionLevel eccLevel) {
        return withHint(EncodeHintType.ERROR_CORRECTION, eccLevel);
    }

    public QrCodeBuilder withHint(EncodeHintType hintType, Object value) {
        // withCharset and withErrorCorrection both route through here, storing their value under
        // the matching hint type in the inherited hints.
        hints.put(hintType, value);
        return this;
    }

    public QrCodeBuilder withSize(int widthInPx, int heightInPx) {
        // The pixel size goes into inherited fields; the rendered bitmap takes the dimensions of
        // whatever matrix is created.
        width = widthInPx;
        height = heightInPx;
        return this;
    }
}
