/*
 * Builder over BarcodeResults' default instance; setItem hands the write to
 * BarcodeResults.setItemInList and returns the builder so that calls can be chained.
 */
package barcode.scan;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdx;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

public final class BarcodeResultsBuilder extends zzdx implements zzfp {
    public BarcodeResultsBuilder() {
        super(BarcodeResults.getDefaultInstance());
    }

    public BarcodeResultsBuilder(BuilderMarker marker) {
        super(BarcodeResults.getDefaultInstance());
    }

    public final BarcodeResultsBuilder setItem(int i, Item item) {
        // Runs before this.b is read and cast; a null item then throws inside setItemInList.
        b();
        BarcodeResults.setItemInList((BarcodeResults) this.b, i, item);
        return this;
    }
}
