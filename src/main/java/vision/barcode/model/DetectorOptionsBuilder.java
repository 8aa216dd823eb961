/*
 * Builder for DetectorOptions that sets only the model list and the model bytes. Each setter runs
 * the inherited b() before writing to the object in field b, cast to DetectorOptions. The
 * model-list setter stores the nested builder's zzj() result, not the builder itself.
 */
package vision.barcode.model;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdx;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

public final class DetectorOptionsBuilder extends zzdx implements zzfp {
    public DetectorOptionsBuilder() {
        super(DetectorOptions.getDefaultInstance());
    }

    public final DetectorOptionsBuilder setModelList(ModelListBuilder value) {
        b();
        DetectorOptions.setModelList((DetectorOptions) this.b, (ModelList) value.zzj());
        return this;
    }

    public final DetectorOptionsBuilder setModelBytes(zzdb value) {
        b();
        DetectorOptions.setModelBytes((DetectorOptions) this.b, value);
        return this;
    }

    /**
     * Called from DetectorOptions.v with null; starts from the default instance, as the
     * no-argument constructor does.
     */
    public DetectorOptionsBuilder(ModelListOrdinalMap ordinalMap) {
        super(DetectorOptions.getDefaultInstance());
    }
}
