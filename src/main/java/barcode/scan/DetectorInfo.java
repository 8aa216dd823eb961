/*
 * Holds detector details, namely a scan-mode number and name, version and code strings, and builds
 * one default instance in the static block. Unlike the other records here, v answers the
 * initialization query with a constant 1, and its default branch returns null without storing
 * anything, because this class has no cached flag. getScanMode passes the stored number through
 * ScanType.fromNumber, which is the check ScanTypeVerifier places in the b1_2 array.
 */
package barcode.scan;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.b1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzed;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

public final class DetectorInfo extends zzed implements zzfp {
    private static final DetectorInfo DEFAULT_INSTANCE;
    private int bitField;
    private int scanMode_;
    private String name_ = "";
    private String version_ = "";
    private String code_ = "";
    static {
        DetectorInfo detectorInfo = new DetectorInfo();
        DEFAULT_INSTANCE = detectorInfo;
        zzed.p(DetectorInfo.class, detectorInfo);
    }

    public static DetectorInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static DetectorInfo getInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object v(int i, Object obj, Object obj2) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new b1_2(DEFAULT_INSTANCE, "", new Object[]{"", "", ScanTypeVerifier.SCAN_TYPE_VERIFIER, "", "", ""});
            case 3:
                return new DetectorInfo();
            case 4:
                return new DetectorInfoBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public final String getCode() {
        return code_;
    }

    public final String getName() {
        return name_;
    }

    public final int getScanMode() {
        int a = ScanType.fromNumber(scanMode_);
        // A zero from ScanType.fromNumber is reported as 1, so getScanMode never returns 0.
        if (a == 0) {
             a = 1;
        }
        return a;
    }

    public final String getVersion() {
        return version_;
    }
}
