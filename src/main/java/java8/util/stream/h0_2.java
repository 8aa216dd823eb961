/*
 * Shares one stateless Function from a long array to Object, returning whatever x2_2.J0 gives for
 * the array.
 */
package java8.util.stream;

import java8.util.function.Function;

public final class h0_2 implements Function<long[], Object> {
    public static final h0_2 a = new h0_2(0);

    public h0_2() {
    }

    public h0_2(final int i) {
    }

    /**
     * Gets the instance.
     *
     * @return the instance.
     */
    public static Function<long[], Object> a() {
        return a;
    }

    @Override
    public Object apply(final long[] a) {
        // The parameter a hides the static field a here.
        return x2_2.J0(a);
    }
}
