/*
 * Stateless zzeg implementation; the int argument goes unused.
 */
package barcode.scan;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeg;

public final class NumberMarker implements zzeg {
    public NumberMarker() {}

    public NumberMarker(int i) {}
}
