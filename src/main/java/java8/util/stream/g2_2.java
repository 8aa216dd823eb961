package java8.util.stream;

import java8.util.function.BiConsumer;

public final class g2_2<T> implements BiConsumer<x2_2$1b_, T> {
    public static final g2_2 a = new g2_2(0);

    public g2_2() {
    }

    public g2_2(final int i) {
    }

    /**
     * Gets the instance.
     *
     * @param <T> the type.
     * @return the instance.
     */
    @SuppressWarnings("unchecked")
    public static <T> BiConsumer<x2_2$1b_, T> a() {
        // The raw shared instance is returned for any T; this is sound because accept only passes
        // t along to b.
        return a;
    }

    @Override
    public void accept(final x2_2$1b_ b, final T t) {
        // Folds one element into the x2_2$1b_ holder, with the holder coming first.
        b.a(t);
    }
}
