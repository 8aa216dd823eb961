/*
 * Holds per-model settings: integer offset, minCount, maxCount and step, plus two float lists,
 * weights and scores, both started from d0_2.b(). The minCount and maxCount setters mark bits 2
 * and 1 of bitField0. The add methods append one float at a time, first replacing a list whose
 * zzc() reports false with zzed.h's result. ModelSettingsBuilder drives these methods, and
 * newBuilder and v work from the static default registered through zzed.p.
 */
package vision.barcode.model;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.b1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.d0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzed;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzei;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

public final class ModelSettings extends zzed implements zzfp {
    private static final ModelSettings DEFAULT_INSTANCE;
    private int bitField0;
    private int offset;
    private int minCount;
    private int maxCount;
    private int step;
    private zzei weights;
    private zzei scores;

    static {
        ModelSettings modelSettings = new ModelSettings();
        DEFAULT_INSTANCE = modelSettings;
        zzed.p(ModelSettings.class, modelSettings);
    }

    public ModelSettings() {
        this.weights = d0_2.b();
        this.scores = d0_2.b();
    }

    public static ModelSettingsBuilder newBuilder() {
        return (ModelSettingsBuilder) DEFAULT_INSTANCE.c();
    }

    public static ModelSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Bit 2 marks minCount as set even when the value is 0, so presence does not depend on the
     * value.
     */
    public static void setMinCount(ModelSettings modelSettings, int value) {
        modelSettings.bitField0 |= 2;
        modelSettings.minCount = value;
    }

    /**
     * maxCount uses bit 1, the lower bit, though its setter comes after minCount's; keep the two
     * bits distinct when editing.
     */
    public static void setMaxCount(ModelSettings modelSettings, int value) {
        modelSettings.bitField0 |= 1;
        modelSettings.maxCount = value;
    }

    /**
     * When zzc() reports false, weights is swapped for zzed.h(current) before the append, so the
     * value lands in the replacement list.
     */
    public static void addWeights(ModelSettings modelSettings, float value) {
        zzei current = modelSettings.weights;
        if (!current.zzc()) {
            modelSettings.weights = zzed.h(current);
        }
        modelSettings.weights.zzg(value);
    }

    /**
     * Same pattern as addWeights but for scores; the two lists are kept separately, so their
     * lengths need not match.
     */
    public static void addScores(ModelSettings modelSettings, float value) {
        zzei current = modelSettings.scores;
        if (!current.zzc()) {
            modelSettings.scores = zzed.h(current);
        }
        modelSettings.scores.zzg(value);
    }

    @Override
    public final Object v(int methodToInvoke, Object p1, Object p2) {
        // 4 gives a fresh instance, 5 a builder and 6 the shared default; 1 gives the byte 1, and
        // every other number gives null.
        return switch (methodToInvoke - 1) {
            case 0 -> (byte) 1;
            case 1 -> null;
            case 2 -> {
                Object[] objArr = {"", "", "", "", "", "", ""};
                yield new b1_2(DEFAULT_INSTANCE, "", objArr);
            }
            case 3 -> new ModelSettings();
            case 4 -> new ModelSettingsBuilder(null);
            case 5 -> DEFAULT_INSTANCE;
            default -> null;
        };
    }
}
