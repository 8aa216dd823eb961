package java8.util.stream;

import java.util.List;

import java8.util.function.Function;

public final class g_2<T> implements Function<List<T>, Object> {
    public static final g_2 a = new g_2(0);

    public g_2() {
    }

    public g_2(final int i) {
    }

    /**
     * Gets the instance.
     *
     * @param <T> the type.
     * @return the instance.
     */
    public static <T> Function<List<T>, Object> a() {
        return a;
    }

    @Override
    public Object apply(final List<T> list) {
        // Turns the collected list into its final result through x2_2.R0.
        return x2_2.R0(list);
    }
}
