/*
 * Shares one stateless BiConsumer over two long arrays, passing each call's arguments in order
 * straight to h5_2.J.
 */
package java8.util.stream;

import java8.util.function.BiConsumer;

public final class g5_2 implements BiConsumer<long[], long[]> {
    public static final g5_2 a = new g5_2(0);

    public g5_2() {
    }

    /**
     * The int argument is ignored.
     */
    public g5_2(final int i) {
    }

    /**
     * Gets the instance.
     *
     * @return the instance.
     */
    public static BiConsumer<long[], long[]> a() {
        return a;
    }

    @Override
    public void accept(final long[] t, final long[] u) {
        h5_2.J(t, u);
    }
}
