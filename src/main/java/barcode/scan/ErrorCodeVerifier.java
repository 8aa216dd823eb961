/*
 * Shared zzeh check that accepts an int only when ErrorCode.fromNumber gives a nonzero result;
 * BarcodeResults puts it in its b1_2 array.
 */
package barcode.scan;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;

public final class ErrorCodeVerifier implements zzeh {
        public static final zzeh ERROR_CODE_VERIFIER = new ErrorCodeVerifier(0);

        public ErrorCodeVerifier() {}

        @Override
        public final boolean zza(int i) {
            return ErrorCode.fromNumber(i) != 0;
        }

        public ErrorCodeVerifier(int i) {}
    }
