package java8.util.stream;

import java.util.Map;

import java8.util.function.BinaryOperator;

public final class h1_2<K, V> implements BinaryOperator<Map<K, V>> {
    public static final h1_2 a = new h1_2(0);

    public h1_2() {
    }

    public h1_2(final int i) {
    }

    /**
     * Gets the instance.
     *
     * @param <K> the key type.
     * @param <V> the value type.
     * @return the instance.
     */
    public static <K, V> BinaryOperator<Map<K, V>> a() {
        return a;
    }

    @Override
    public Map<K, V> apply(final Map<K, V> a, final Map<K, V> b) {
        // The two maps are merged by x2_2.V0; whatever it returns, whether a or b or a new map, is
        // the result.
        return x2_2.V0(a, b);
    }
}
