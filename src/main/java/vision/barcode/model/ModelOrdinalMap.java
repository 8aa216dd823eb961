/*
 * Creates a static seven-element table once, when the class loads, after first calling zzec.zza().
 * In order, slots 3, 4, 2, 5, 6, 0 and 1 get the values 1 through 7, so each of the seven slots
 * holds its own nonzero value.
 */
package vision.barcode.model;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;

public final class ModelOrdinalMap {
    public static final int[] ordinals;

    static {
        zzec.zza();
        ordinals = new int[7];
        try {
            ordinals[3] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[4] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[2] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[5] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[6] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[0] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[1] = 7;
        } catch (NoSuchFieldError ignored) {}
    }
}
