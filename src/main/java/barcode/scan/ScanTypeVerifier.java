/*
 * Accepts an int only when ScanType.fromNumber is nonzero, matching the zero test in
 * DetectorInfo.getScanMode.
 */
package barcode.scan;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;

public final class ScanTypeVerifier implements zzeh {
    public static final zzeh SCAN_TYPE_VERIFIER = new ScanTypeVerifier(0);

    public ScanTypeVerifier() {}

    @Override
    public final boolean zza(int i) {
        return ScanType.fromNumber(i) != 0;
    }

    public ScanTypeVerifier(int i) {}
}
