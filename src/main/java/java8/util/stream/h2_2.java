/*
 * Shares one stateless BinaryOperator over x2_2$1b_ values that returns the result of calling the
 * first argument's method b with the second as its argument.
 */
package java8.util.stream;

import java8.util.function.BinaryOperator;

public final class h2_2 implements BinaryOperator<x2_2$1b_> {
    public static final h2_2 a = new h2_2(0);

    public h2_2() {
    }

    public h2_2(final int i) {
    }

    /**
     * Gets the instance.
     *
     * @return the instance.
     */
    public static BinaryOperator<x2_2$1b_> a() {
        return a;
    }

    @Override
    public x2_2$1b_ apply(final x2_2$1b_ a, final x2_2$1b_ b) {
        return a.b(b);
    }
}
