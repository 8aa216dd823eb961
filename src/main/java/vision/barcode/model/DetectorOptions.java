/*
 * Holds detector settings: a model name, model bytes, a nested ModelList, result and threshold
 * limits, tracking data, label scores and integer mode, size, thread and batch values. The
 * constructor fills the defaults, and the static initializer makes one such object the shared
 * default and registers it through zzed.p. Only the model list and the model bytes have setters
 * here, and each marks a presence bit in bitField0. DetectorOptionsBuilder routes its calls to
 * those setters, and v supplies instances, builders and the default to the base class.
 */
package vision.barcode.model;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.b1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.d0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzed;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzei;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzht;

public final class DetectorOptions extends zzed implements zzfp {
    private static final DetectorOptions DEFAULT_INSTANCE;
    private int bitField0;
    private String modelName;
    private zzdb modelBytes;
    private ModelList modelList;
    private int maxResults;
    private float scoreThreshold;
    private float iouThreshold;
    private zzht trackingConfig;
    private zzei labelScores;
    private int mode;
    private int inputSize;
    private int threadCount;
    private int batchSize;

    static {
        DetectorOptions detectorOptions = new DetectorOptions();
        DEFAULT_INSTANCE = detectorOptions;
        zzed.p(DetectorOptions.class, detectorOptions);
    }

    /**
     * Every new instance starts with these values, the shared default included: name "" and bytes
     * from zzdb.zzb, maxResults 10, scoreThreshold 0.5, iouThreshold 0.05, mode 1, inputSize 320,
     * four threads and batch size 2, while modelList and trackingConfig stay null.
     */
    public DetectorOptions() {
        this.modelName = "";
        this.modelBytes = zzdb.zzb;
        this.maxResults = 10;
        this.scoreThreshold = 0.5F;
        this.iouThreshold = 0.05F;
        this.labelScores = d0_2.b();
        this.mode = 1;
        this.inputSize = 320;
        this.threadCount = 4;
        batchSize = 2;
    }

    public static DetectorOptionsBuilder newBuilder() {
        return (DetectorOptionsBuilder) DEFAULT_INSTANCE.c();
    }

    public static DetectorOptions getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * A null modelList throws at getClass before anything changes; a stored list is flagged with
     * bit 0x20.
     */
    public static void setModelList(DetectorOptions detectorOptions, ModelList modelList) {
        modelList.getClass();
        detectorOptions.modelList = modelList;
        detectorOptions.bitField0 |= 0x20;
    }

    /**
     * Bit 2 is set before the field is written, but the getClass null check runs ahead of both, so
     * a null value changes nothing.
     */
    public static void setModelBytes(DetectorOptions detectorOptions, zzdb value) {
        value.getClass();
        detectorOptions.bitField0 |= 2;
        detectorOptions.modelBytes = value;
    }

    @Override
    public final Object v(int methodToInvoke, Object p1, Object p2) {
        // Same numbering as the other messages: 1 gives the byte 1, 4 a fresh instance carrying
        // the constructor defaults, 5 a builder and 6 the shared default; anything else gives
        // null.
        return switch (methodToInvoke - 1) {
            case 0 -> (byte) 1;
            case 1 -> null;
            case 2 -> {
                Object[] objArr = {"", "", "", "", "", "", "", "", "", "", "", "", ""};
                yield new b1_2(DEFAULT_INSTANCE, "", objArr);
            }
            case 3 -> new DetectorOptions();
            case 4 -> new DetectorOptionsBuilder(null);
            case 5 -> DEFAULT_INSTANCE;
            default -> null;
        };
    }
}
