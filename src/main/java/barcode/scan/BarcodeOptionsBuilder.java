/*
 * Builder whose two constructors both pass BarcodeOptions' default instance to super; the marker
 * is ignored, so BarcodeOptions.v can pass null.
 */
package barcode.scan;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdx;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

public final class BarcodeOptionsBuilder extends zzdx implements zzfp {
    public BarcodeOptionsBuilder() {
        super(BarcodeOptions.getDefaultInstance());
    }

    public BarcodeOptionsBuilder(BuilderMarker marker) {
        super(BarcodeOptions.getDefaultInstance());
    }
}
