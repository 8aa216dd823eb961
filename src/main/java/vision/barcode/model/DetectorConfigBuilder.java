/*
 * Builder that fills a DetectorConfig. Each setter first runs the inherited b(), then takes the
 * nested builder's zzj() result and stores it through DetectorConfig's static setters into the
 * object in field b, cast to DetectorConfig. Every setter returns this, so calls can be chained.
 */
package vision.barcode.model;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdx;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

public final class DetectorConfigBuilder extends zzdx<DetectorConfig, DetectorConfigBuilder> implements zzfp {
    public DetectorConfigBuilder() {
        super(DetectorConfig.getDefaultInstance());
    }

    public final DetectorConfigBuilder setOptions(DetectorOptionsBuilder value) {
        b();
        DetectorConfig.setOptions((DetectorConfig) this.b, (DetectorOptions) value.zzj());
        return this;
    }

    public final DetectorConfigBuilder setImageSettings(ImageSettingsBuilder value) {
        b();
        DetectorConfig.setImageSettings((DetectorConfig) this.b, (ImageSettings) value.zzj());
        return this;
    }

    /**
     * Called from DetectorConfig.v with null; starts from the same default instance as the
     * no-argument constructor.
     */
    public DetectorConfigBuilder(OptionsOrdinalMap ordinalMap) {
        super(DetectorConfig.getDefaultInstance());
    }
}
