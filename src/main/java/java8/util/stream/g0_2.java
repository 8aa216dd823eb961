/*
 * Shares one stateless BinaryOperator on long arrays, whose apply returns the result of x2_2.I0
 * given the left array and then the right one.
 */
package java8.util.stream;

import java8.util.function.BinaryOperator;

public final class g0_2 implements BinaryOperator<long[]> {
    public static final g0_2 a = new g0_2(0);

    public g0_2() {
    }

    public g0_2(final int i) {
    }

    /**
     * Gets the instance.
     *
     * @return the instance.
     */
    public static BinaryOperator<long[]> a() {
        return a;
    }

    @Override
    public long[] apply(final long[] t, final long[] u) {
        return x2_2.I0(t, u);
    }
}
