/*
 * Holds image settings: label and tag strings, two byte fields, an integer kind and four float
 * scale and ratio values. A shared default is created and registered through zzed.p when the class
 * loads. Only the two byte fields have setters, each flagging a bit in bitField0: 2 for
 * primaryBytes and 8 for secondaryBytes. ImageSettingsBuilder calls those setters, and v gives the
 * base class new instances, a builder or the default on request.
 */
package vision.barcode.model;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.b1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzed;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

public final class ImageSettings extends zzed implements zzfp {
    private static final ImageSettings DEFAULT_INSTANCE;
    private int bitField0;
    private String label;
    private zzdb primaryBytes;
    private zzdb secondaryBytes;
    private int kind;
    private float maxScale;
    private float minScale;
    private float midScale;
    private float ratio;
    private String tag;

    static {
        ImageSettings imageSettings = new ImageSettings();
        DEFAULT_INSTANCE = imageSettings;
        zzed.p(ImageSettings.class, imageSettings);
    }

    public ImageSettings() {
        label = "";
        // Both byte fields start from the same zzdb.zzb value; the chained assignment reads it
        // once and reuses it for secondaryBytes.
        zzdb defaultBytes = primaryBytes = zzdb.zzb;
        tag = "";
        secondaryBytes = defaultBytes;
        minScale = 0.25F;
        maxScale = 0.25F;
        midScale = 0.5F;
        ratio = 0.85F;
        kind = 1;
    }

    public static ImageSettingsBuilder newBuilder() {
        return (ImageSettingsBuilder) DEFAULT_INSTANCE.c();
    }

    public static ImageSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * getClass rejects a null value before the bit or the field is touched, so a failed call
     * leaves bitField0 as it was.
     */
    public static void setPrimaryBytes(ImageSettings imageSettings, zzdb primaryBytes) {
        primaryBytes.getClass();
        imageSettings.bitField0 |= 2;
        imageSettings.primaryBytes = primaryBytes;
    }

    /**
     * Runs the same null check first, then flags bit 8.
     */
    public static void setSecondaryBytes(ImageSettings imageSettings, zzdb secondaryBytes) {
        secondaryBytes.getClass();
        imageSettings.bitField0 |= 8;
        imageSettings.secondaryBytes = secondaryBytes;
    }

    @Override
    public final Object v(int methodToInvoke, Object p1, Object p2) {
        // Requests 4, 5 and 6 give a fresh instance, a builder and the shared default; 1 gives the
        // byte 1, and other numbers give null.
        return switch (methodToInvoke - 1) {
            case 0 -> (byte) 1;
            case 1 -> null;
            case 2 -> {
                Object[] objArr = {"", "", "", "", "", "", "", "", "", ""};
                yield new b1_2(DEFAULT_INSTANCE, "", objArr);
            }
            case 3 -> new ImageSettings();
            case 4 -> new ImageSettingsBuilder(null);
            case 5 -> DEFAULT_INSTANCE;
            default -> null;
        };
    }
}
