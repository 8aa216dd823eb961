/*
 * Stateless zzeg implementation whose int constructor ignores its argument.
 */
package barcode.scan;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeg;

public final class LabelMarker implements zzeg {
    public LabelMarker() {}

    public LabelMarker(int i) {}
}
