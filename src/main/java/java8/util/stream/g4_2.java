package java8.util.stream;

import java8.util.j_2;
import java8.util.function.BiConsumer;

public final class g4_2 implements BiConsumer<j_2, j_2> {
    public static final g4_2 a = new g4_2(0);

    public g4_2() {
    }

    public g4_2(final int i) {
    }

    /**
     * Gets the instance.
     *
     * @return the instance.
     */
    public static BiConsumer<j_2, j_2> a() {
        return a;
    }

    @Override
    public void accept(final j_2 t, final j_2 u) {
        // Merges u into t, so afterwards t holds both parts and u is left as it was passed.
        t.a(u);
    }
}
