/*
 * Encodes text as an Aztec symbol and scales it into a bit grid. Hints, if given, override the
 * charset, the error-correction percentage (33 by default) and the layer count (0 by default).
 * AztecEncoder then builds the symbol, and renderMatrix enlarges each module by a whole-number
 * factor and centres the result.
 */
package aztec.codec;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;

import java.nio.charset.Charset;
import java.util.Map;

import common.BitGrid;

import encoder.AztecEncoder;
import encoder.AztecSymbol;

/**
 * Renders an Aztec code as a {@link BitGrid}.
 */
public final class AztecWriter implements Writer {

  @Override
  public BitGrid encode(String contents, BarcodeFormat format, int width, int height) {
    return encode(contents, format, width, height, null);
  }

  @Override
  public BitGrid encode(String contents,
                        BarcodeFormat format,
                        int width,
                        int height,
                        Map<EncodeHintType,?> hints) {

    Charset charset = null;
    int eccPercent = 33;
    int layers = 0;
    if (hints != null) {
      if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
        // Hint values are read through toString, so a String or a boxed number both work for the
        // numeric hints; a non-numeric value makes parseInt throw NumberFormatException.
        charset = Charset.forName(hints.get(EncodeHintType.CHARACTER_SET).toString());
      }
      if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
        eccPercent = Integer.parseInt(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
      }
      if (hints.containsKey(EncodeHintType.AZTEC_LAYERS)) {
        layers = Integer.parseInt(hints.get(EncodeHintType.AZTEC_LAYERS).toString());
      }
    }
    return encodeToMatrix(contents, format, width, height, charset, eccPercent, layers);
  }

  public AztecWriter() {
  }

  public static BitGrid encodeToMatrix(String contents,
                                       BarcodeFormat format,
                                       int width,
                                       int height,
                                       Charset charset,
                                       int eccPercent,
                                       int layers) {
    // Any other format is rejected before encoding starts.
    if (format != BarcodeFormat.AZTEC) {
      throw new IllegalArgumentException("Can only encode AZTEC, but got " + format);
    }
    AztecSymbol aztec = AztecEncoder.encode(contents, eccPercent, layers, charset);
    return renderMatrix(aztec, width, height);
  }

  public static BitGrid renderMatrix(AztecSymbol aztec, int width, int height) {
    BitGrid input = aztec.matrix;
    if (input == null) {
      throw new IllegalStateException();
    }
    int inputWidth = input.width;
    int inputHeight = input.height;
    // The output is never smaller than the symbol; a requested size below it is raised to the
    // symbol's size.
    int outputWidth = Math.max(width, inputWidth);
    int outputHeight = Math.max(height, inputHeight);

    // The same factor on both axes keeps modules square. For example, a 15x15 symbol into 100x80
    // gives min(6, 5) = 5, a 75x75 image, with left padding (100-75)/2 = 12 and top padding
    // (80-75)/2 = 2.
    int multiple = Math.min(outputWidth / inputWidth, outputHeight / inputHeight);
    int leftPadding = (outputWidth - (inputWidth * multiple)) / 2;
    int topPadding = (outputHeight - (inputHeight * multiple)) / 2;

    BitGrid output = new BitGrid(outputWidth, outputHeight);

    for (int inputY = 0, outputY = topPadding; inputY < inputHeight; inputY++, outputY += multiple) {
      // Write the contents of this row of the barcode
      for (int inputX = 0, outputX = leftPadding; inputX < inputWidth; inputX++, outputX += multiple) {
        if (input.get(inputX, inputY)) {
          // Each set module becomes a multiple-by-multiple block; unset modules write nothing.
          output.setRegion(outputX, outputY, multiple, multiple);
        }
      }
    }
    return output;
  }

  /**
   * The int argument is ignored; this builds the same writer as the no-argument constructor.
   */
  public AztecWriter(int i) {
  }
}
