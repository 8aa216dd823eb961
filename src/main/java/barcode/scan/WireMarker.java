/*
 * Stateless zzeg implementation with two empty constructors; the int is ignored.
 */
package barcode.scan;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeg;

public final class WireMarker implements zzeg {
    public WireMarker() {}

    public WireMarker(int i) {}
}
