/*
 * Builder that appends ModelSettings entries to a ModelList. addModels runs the inherited b(),
 * takes the given ModelSettingsBuilder's zzj() result and passes it to ModelList.addModels, then
 * returns this so calls chain.
 */
package vision.barcode.model;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdx;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

public final class ModelListBuilder extends zzdx implements zzfp {
    public ModelListBuilder() {
        super(ModelList.getDefaultInstance());
    }

    public final ModelListBuilder addModels(ModelSettingsBuilder value) {
        b();
        ModelList.addModels((ModelList) this.b, (ModelSettings) value.zzj());
        return this;
    }

    public ModelListBuilder(ModelOrdinalMap ordinalMap) {
        super(ModelList.getDefaultInstance());
    }
}
