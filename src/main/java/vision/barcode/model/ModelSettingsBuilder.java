/*
 * Builder for ModelSettings that sets the two counts and appends to the two float lists. Each
 * method runs the inherited b() before calling the matching static method on the object in field
 * b, then returns this. A chain such as setMinCount(1).setMaxCount(5).addWeights(0.5F) applies its
 * steps in the order written.
 */
package vision.barcode.model;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdx;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

public final class ModelSettingsBuilder extends zzdx implements zzfp {
    public ModelSettingsBuilder() {
        super(ModelSettings.getDefaultInstance());
    }

    public final ModelSettingsBuilder addScores(float value) {
        b();
        ModelSettings.addScores((ModelSettings) this.b, value);
        return this;
    }

    public final ModelSettingsBuilder addWeights(float value) {
        b();
        ModelSettings.addWeights((ModelSettings) this.b, value);
        return this;
    }

    public final ModelSettingsBuilder setMaxCount(int value) {
        b();
        ModelSettings.setMaxCount((ModelSettings) this.b, value);
        return this;
    }

    public final ModelSettingsBuilder setMinCount(int value) {
        b();
        ModelSettings.setMinCount((ModelSettings) this.b, value);
        return this;
    }

    /**
     * Called from ModelSettings.v with null; starts from the default instance, like the
     * no-argument constructor.
     */
    public ModelSettingsBuilder(ConfigOrdinalMap ordinalMap) {
        super(ModelSettings.getDefaultInstance());
    }
}
