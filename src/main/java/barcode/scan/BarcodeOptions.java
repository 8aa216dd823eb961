/*
 * Holds a scan option record made of a format number, a flag, and identifier and display-name
 * strings, and builds one shared default instance in the static block. v turns its integer
 * argument into one of five results: the cached initialization flag, a b1_2 built over the default
 * instance, a new instance, a new BarcodeOptionsBuilder or the default instance. getFormat passes
 * the stored number through BarcodeFormat.fromNumber, which is the same test ScanModeVerifier
 * applies.
 */
package barcode.scan;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.b1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzed;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

public final class BarcodeOptions extends zzed implements zzfp {
    private static final BarcodeOptions DEFAULT_INSTANCE;
    /**
     * Starts at 2, and only v's default branch changes it: to 1 when obj is non-null and to 0
     * otherwise.
     */
    private byte memoizedIsInitialized = 2;
    private int bitField;
    private int format_;
    private boolean flag_;
    private String identifier_ = "";
    private String displayName_ = "";
    static {
        BarcodeOptions barcodeOptions = new BarcodeOptions();
        DEFAULT_INSTANCE = barcodeOptions;
        zzed.p(BarcodeOptions.class, barcodeOptions);
    }

    public static BarcodeOptions getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static BarcodeOptions getInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object v(int i, Object obj, Object obj2) {
        // Shifts i down by one, so v(1, …) reads the flag and v(6, …) returns the default
        // instance; i = 2 and any value outside 1 to 6 reach the default branch.
        switch (i - 1) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 2:
                return new b1_2(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ScanModeVerifier.SCAN_MODE_VERIFIER, "", ""});
            case 3:
                return new BarcodeOptions();
            case 4:
                return new BarcodeOptionsBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                this.memoizedIsInitialized = obj != null ? (byte) 1 : (byte) 0;
                return null;
        }
    }

    public final int getFormat() {
        int a = BarcodeFormat.fromNumber(format_);
        // A zero from fromNumber is reported as 1, so a format_ that fromNumber maps to 0 comes
        // back as 1 and callers never see 0.
        if (a == 0) {
             a = 1;
        }
        return a;
    }

    public final String getDisplayName() {
        return displayName_;
    }

    public final String getIdentifier() {
        return identifier_;
    }
}
