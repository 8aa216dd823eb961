/*
 * Shares one stateless BiConsumer over two double arrays, which forwards every call, with its
 * arguments in order, to s3_2.J.
 */
package java8.util.stream;

import java8.util.function.BiConsumer;

public final class f3_2 implements BiConsumer<double[], double[]> {
    public static final f3_2 a = new f3_2(0);

    public f3_2() {
    }

    /**
     * The int argument is ignored.
     */
    public f3_2(final int i) {
    }

    /**
     * Gets the instance.
     *
     * @return the instance.
     */
    public static BiConsumer<double[], double[]> a() {
        return a;
    }

    @Override
    public void accept(final double[] t, final double[] u) {
        s3_2.J(t, u);
    }
}
