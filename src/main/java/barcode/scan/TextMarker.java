/*
 * Stateless zzeg implementation; its int constructor discards the argument.
 */
package barcode.scan;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeg;

public final class TextMarker implements zzeg {
    public TextMarker() {}

    public TextMarker(int i) {}
}
