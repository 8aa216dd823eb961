/*
 * Holds a message with two nested parts, a DetectorOptions and an ImageSettings, each marked
 * present by its own bit in bitField0: 1 for options and 2 for image settings. A single shared
 * default instance is created and registered through zzed.p when the class loads, and newBuilder
 * starts from it. DetectorConfigBuilder writes both parts through the static setters. v answers
 * the base class's numbered requests with a marker byte, a b1_2 built from the default, fresh
 * instances, a builder or the default itself.
 */
package vision.barcode.model;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.b1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzed;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

public final class DetectorConfig extends zzed<DetectorConfig, DetectorConfigBuilder> implements zzfp {
    private static final DetectorConfig DEFAULT_INSTANCE;
    private int bitField0;
    private DetectorOptions options;
    private ImageSettings imageSettings;

    static {
        DetectorConfig detectorConfig = new DetectorConfig(0);
        DEFAULT_INSTANCE = detectorConfig;
        zzed.p(DetectorConfig.class, detectorConfig);
    }

    public DetectorConfig() {
    }

    public static DetectorConfigBuilder newBuilder() {
        return (DetectorConfigBuilder) DEFAULT_INSTANCE.c();
    }

    public static DetectorConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * The getClass call throws on a null options before anything is stored, so a failed call
     * leaves both the field and bit 1 unchanged.
     */
    public static void setOptions(DetectorConfig detectorConfig, DetectorOptions options) {
        options.getClass();
        detectorConfig.options = options;
        detectorConfig.bitField0 |= 1;
    }

    /**
     * Same null check as setOptions, then the image settings are flagged with bit 2.
     */
    public static void setImageSettings(DetectorConfig detectorConfig, ImageSettings imageSettings) {
        imageSettings.getClass();
        detectorConfig.imageSettings = imageSettings;
        detectorConfig.bitField0 |= 2;
    }

    @Override
    @NonNull
    public final Object v(int methodToInvoke, @NonNull Object p1, @NonNull Object p2) {
        // Request numbers start at 1. For example, methodToInvoke 1 maps to case 0 and the byte 1,
        // 4 to a new empty config, 5 to a new builder and 6 to the shared default; 2 and any
        // number outside 1 to 6 give null.
        return switch (methodToInvoke - 1) {
            case 0 -> (byte) 1;
            case 1 -> null;
            case 2 -> {
                Object[] objArr = {"", "", ""};
                yield new b1_2(DEFAULT_INSTANCE, "", objArr);
            }
            case 3 -> new DetectorConfig(0);
            case 4 -> new DetectorConfigBuilder(null);
            case 5 -> DEFAULT_INSTANCE;
            default -> null;
        };
    }

    // Used for the default instance and for new instances created by v.
    public DetectorConfig(int unused) {
    }
}
