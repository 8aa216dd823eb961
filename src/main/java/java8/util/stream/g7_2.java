/*
 * Shares one LongConsumer whose accept discards every value, usable where a LongConsumer must be
 * supplied but nothing should happen.
 */
package java8.util.stream;

import java8.util.function.LongConsumer;

public final class g7_2 implements LongConsumer {
    public static final g7_2 a = new g7_2(0);

    public g7_2() {
    }

    public g7_2(final int i) {
    }

    /**
     * Gets the instance.
     *
     * @return the instance.
     */
    public static LongConsumer a() {
        return a;
    }

    @Override
    public void accept(final long t) {
    }
}
