/*
 * Holds an image label record made of two strings, label and description, which stay empty until
 * set, plus the cached initialization flag; the static block builds one default instance. v
 * dispatches as in the other records, but its b1_2 array holds no verifier, since this record has
 * no numeric field to check.
 */
package barcode.scan;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.b1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzed;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

public final class ImageLabel extends zzed implements zzfp {
    private static final ImageLabel DEFAULT_INSTANCE;
    private int bitField;
    private byte memoizedIsInitialized = 2;
    private String label_ = "";
    private String description_ = "";
    static {
        ImageLabel imageLabel = new ImageLabel();
        DEFAULT_INSTANCE = imageLabel;
        zzed.p(ImageLabel.class, imageLabel);
    }

    public static ImageLabel getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ImageLabel getInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object v(int i, Object obj, Object obj2) {
        switch (i - 1) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 2:
                return new b1_2(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new ImageLabel();
            case 4:
                return new ImageLabelBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // Reached for i = 2 and for any value outside 1 to 6; sets the flag to 1 for a
                // non-null obj and to 0 otherwise, replacing the starting value of 2.
                this.memoizedIsInitialized = obj != null ? (byte) 1 : (byte) 0;
                return null;
        }
    }

    public final String getDescription() {
        return description_;
    }

    public final String getLabel() {
        return label_;
    }
}
