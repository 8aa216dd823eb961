/*
 * Shared zzeh check that accepts an int only when ResultType.fromNumber is nonzero; BarcodeResults
 * passes it to b1_2.
 */
package barcode.scan;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;

public final class ResultTypeVerifier implements zzeh {
    public static final zzeh RESULT_TYPE_VERIFIER = new ResultTypeVerifier(0);

    public ResultTypeVerifier() {}

    @Override
    public final boolean zza(int i) {
        return ResultType.fromNumber(i) != 0;
    }

    public ResultTypeVerifier(int i) {}
}
