/*
 * Accepts an int only when BarcodeFormat.fromNumber is nonzero, matching the zero test in
 * BarcodeOptions.getFormat.
 */
package barcode.scan;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;

public final class ScanModeVerifier implements zzeh {
    public static final zzeh SCAN_MODE_VERIFIER = new ScanModeVerifier(0);

    public ScanModeVerifier() {}

    @Override
    public final boolean zza(int i) {
        return BarcodeFormat.fromNumber(i) != 0;
    }

    public ScanModeVerifier(int i) {}
}
