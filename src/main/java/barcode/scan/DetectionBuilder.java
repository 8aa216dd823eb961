/*
 * Builder typed over Detection and itself; both constructors pass Detection's default instance to
 * super and ignore the marker.
 */
package barcode.scan;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdx;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

public final class DetectionBuilder extends zzdx<Detection, DetectionBuilder> implements zzfp {
    public DetectionBuilder() {
        super(Detection.getDefaultInstance());
    }

    public DetectionBuilder(BuilderMarker marker) {
        super(Detection.getDefaultInstance());
    }
}
