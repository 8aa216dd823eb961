/*
 * Holds a repeated list of ModelSettings entries, starting from the list returned by a1_2.b().
 * addModels is the only mutator; before it appends, it checks the list's zzc() result. A shared
 * default is registered through zzed.p, ModelListBuilder feeds entries in through addModels, and v
 * serves instances, builders and the default to the base class.
 */
package vision.barcode.model;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.a1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.b1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzed;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzel;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

public final class ModelList extends zzed implements zzfp {
    private static final ModelList DEFAULT_INSTANCE;
    private zzel models;

    static {
        ModelList modelList = new ModelList();
        DEFAULT_INSTANCE = modelList;
        zzed.p(ModelList.class, modelList);
    }

    public ModelList() {
        this.models = a1_2.b();
    }

    public static ModelListBuilder newBuilder() {
        return (ModelListBuilder) DEFAULT_INSTANCE.c();
    }

    public static ModelList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * A null entry throws at getClass before the list is examined or changed.
     */
    public static void addModels(ModelList modelList, ModelSettings value) {
        value.getClass();
        zzel current = modelList.models;
        // When zzc() reports false, the current list is replaced by zzed.k's result first, so the
        // add goes to the list that passed through this check.
        if (!current.zzc()) {
            modelList.models = zzed.k(current);
        }
        modelList.models.add(value);
    }

    @Override
    public final Object v(int methodToInvoke, Object p1, Object p2) {
        return switch (methodToInvoke - 1) {
            case 0 -> (byte) 1;
            case 1 -> null;
            case 2 -> {
                // Unlike the other messages here, this field array carries ModelSettings.class,
                // the type that addModels stores.
                Object[] objArr = {"", ModelSettings.class};
                yield new b1_2(DEFAULT_INSTANCE, "", objArr);
            }
            case 3 -> new ModelList();
            case 4 -> new ModelListBuilder(null);
            case 5 -> DEFAULT_INSTANCE;
            default -> null;
        };
    }
}
