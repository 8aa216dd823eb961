/*
 * Shares one stateless BinaryOperator over x2_2$1a_ values, returning whatever x2_2.m0 produces
 * from its two arguments taken in order.
 */
package java8.util.stream;

import java8.util.function.BinaryOperator;

public final class g1_2 implements BinaryOperator<x2_2$1a_> {
    public static final g1_2 a = new g1_2(0);

    public g1_2() {
    }

    public g1_2(final int i) {
    }

    /**
     * Gets the instance.
     *
     * @return the instance.
     */
    public static BinaryOperator<x2_2$1a_> a() {
        return a;
    }

    @Override
    public x2_2$1a_ apply(final x2_2$1a_ a, final x2_2$1a_ b) {
        // Here a is the first argument, not the shared instance field.
        return x2_2.m0(a, b);
    }
}
