/*
 * Shares one stateless ObjLongConsumer whose accept passes the long array and then the long value
 * to h5_2.I.
 */
package java8.util.stream;

import java8.util.function.ObjLongConsumer;

public final class f5_2 implements ObjLongConsumer<long[]> {
    public static final f5_2 a = new f5_2(0);

    public f5_2() {
    }

    /**
     * The int argument is unused.
     */
    public f5_2(final int i) {
    }

    /**
     * Gets the instance.
     *
     * @return the instance.
     */
    public static ObjLongConsumer<long[]> a() {
        return a;
    }

    @Override
    public void accept(final long[] t, final long u) {
        h5_2.I(t, u);
    }
}
