/*
 * Shares one IntConsumer whose accept does nothing with its value, for places that need an
 * IntConsumer but no action.
 */
package java8.util.stream;

import java8.util.function.IntConsumer;

public final class f7_2 implements IntConsumer {
    public static final f7_2 a = new f7_2(0);

    public f7_2() {
    }

    public f7_2(final int i) {
    }

    /**
     * Gets the instance.
     *
     * @return the instance.
     */
    public static IntConsumer a() {
        return a;
    }

    @Override
    public void accept(final int t) {
    }
}
