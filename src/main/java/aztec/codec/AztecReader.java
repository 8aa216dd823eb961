/*
 * Finds and decodes an Aztec symbol in a binary image. The detector runs first with false; if that
 * yields no decoded data, it runs once more with true, and each attempt uses a fresh decoder. The
 * decoded text, raw bytes and corner points go into a Result2. Its metadata also gets byte
 * segments, the error-correction level, a corrected-error count and a symbology identifier.
 */
package aztec.codec;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.aztec.decoder.Decoder;

import java.util.List;
import java.util.Map;

import common.DecodedData;

import core.BinaryImage;
import core.DetectedPoint;
import core.Result2;

import detector.AztecDetector;

/**  This implementation can detect and decode Aztec codes in an image. */
public final class AztecReader implements Reader {

  /**
   * Locates and decodes an Aztec code in an image.
   *
   * @return the decoded result
   * @throws NotFoundException if an Aztec code cannot be found
   * @throws FormatException if an Aztec code cannot be decoded
   */
  @Override
  public Result2 decode(BinaryImage image) throws NotFoundException, FormatException {
    // Passes no hints, so no result-point callback is invoked.
    return decode(image, null);
  }

  @Override
  public Result2 decode(BinaryImage image, Map<DecodeHintType,?> hints)
      throws NotFoundException, FormatException {

    AztecDetectorResult detectorResult;
    DetectedPoint[] points = null;
    // Failures from the first attempt are kept. If the retry also fails, the caller sees the first
    // attempt's exception rather than the retry's.
    NotFoundException nfe = null;
    FormatException fe = null;
    DecodedData decoderResult = null;
    // Extra-bits count from whichever detection succeeded; it is added to the errors-corrected
    // figure below.
    int shift = 0;

    AztecDetector detector = new AztecDetector(image.getBits());

    try {
      detectorResult = detector.detect(false);
      points = detectorResult.points;
      shift = detectorResult.getExtraBits();

      Decoder decoder = new Decoder(0);
      decoderResult = decoder.decode(detectorResult);

    } catch (NotFoundException e) {
      nfe = e;
    } catch (FormatException e) {
      fe = e;
    }

    // Null here after the first attempt failed. For example, a NotFoundException from
    // detect(false) followed by a FormatException from detect(true) surfaces as the
    // NotFoundException.
    if (decoderResult == null) {
      try {
        detectorResult = detector.detect(true);
        points = detectorResult.points;
        shift = detectorResult.getExtraBits();

        Decoder decoder = new Decoder(0);
        decoderResult = decoder.decode(detectorResult);

      } catch (NotFoundException | FormatException e) {
        if (nfe != null) {
          throw nfe;
        }
        if (fe != null) {
          throw fe;
        }
        throw e;
      }
    }

    if (hints != null) {
      ResultPointCallback rpcb = (ResultPointCallback)hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
      if (rpcb != null) {
        // points is set here because the detection that produced decoderResult also assigned it.
        for (DetectedPoint point : points) {
          rpcb.foundPossibleResultPoint(point);
        }
      }
    }

    Result2 result = new Result2(decoderResult.text, decoderResult.rawBytes, decoderResult.numBits, points,
        BarcodeFormat.AZTEC, System.currentTimeMillis());

    List<byte[]> byteSegments = decoderResult.byteSegments;
    if (byteSegments != null) {
      result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
    }
    String ecLevel = decoderResult.ecLevel;
    if (ecLevel != null) {
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    }

    // For example, 2 errors corrected by the decoder plus 3 extra bits reports 5.
    int errorsCorrected = decoderResult.errorsCorrected + shift;
    result.putMetadata(ResultMetadataType.ERRORS_CORRECTED, errorsCorrected);

    String structuredAppendSymbologyIdentifier = "]z" + decoderResult.symbologyModifier;
    result.putMetadata(ResultMetadataType.SYMBOLOGY_IDENTIFIER, structuredAppendSymbologyIdentifier);

    return result;
  }

  public AztecReader() {
  }

  @Override
  public void reset() {
    // do nothing
  }

  /**
   * The int argument is ignored; this builds the same reader as the no-argument constructor.
   */
  public AztecReader(int i) {
  }
}
