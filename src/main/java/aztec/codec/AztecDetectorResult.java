/*
 * Holds what the Aztec detector found: the sampled bit grid and corner points go to the base
 * result, and this class adds whether the symbol is compact, its data block and layer counts, and
 * an extra-bits count that AztecReader adds to its errors-corrected figure.
 */
package aztec.codec;

import common.BitGrid;
import common.DetectionResult;

import core.DetectedPoint;

/** Encapsulates the result of detecting an Aztec code in an image. */
public final class AztecDetectorResult extends DetectionResult {

  public final boolean compact;
  public final int dataBlocks;
  public final int layers;
  public final int extraBits;

  /**
   * Sets extraBits to 0, so a result built this way adds nothing to the reader's errors-corrected
   * count.
   */
  public AztecDetectorResult(BitGrid bits, DetectedPoint[] points,
                                             boolean compact, int dataBlocks, int layers) {
    this(bits, points, compact, dataBlocks, layers, 0);
  }

  public AztecDetectorResult(BitGrid bits, DetectedPoint[] points,
                                             boolean compact, int dataBlocks, int layers, int extraBits) {
    super(bits, points);
    this.compact = compact;
    this.dataBlocks = dataBlocks;
    this.layers = layers;
    this.extraBits = extraBits;
  }

  public int getExtraBits() {
    return extraBits;
  }

  public int getDataBlocks() {
    return dataBlocks;
  }

  public int getLayers() {
    return layers;
  }

  public boolean isCompact() {
    return compact;
  }
}
