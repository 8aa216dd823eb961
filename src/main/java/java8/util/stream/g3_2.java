/*
 * Shares one stateless ObjDoubleConsumer that records each double into the DoubleSummaryStatistics
 * passed first, changing that holder in place rather than returning a new one.
 */
package java8.util.stream;

import java8.util.DoubleSummaryStatistics;
import java8.util.function.ObjDoubleConsumer;

public final class g3_2 implements ObjDoubleConsumer<DoubleSummaryStatistics> {
    public static final g3_2 a = new g3_2(0);

    public g3_2() {
    }

    public g3_2(final int i) {
    }

    /**
     * Gets the instance.
     *
     * @return the instance.
     */
    public static ObjDoubleConsumer<DoubleSummaryStatistics> a() {
        return a;
    }

    @Override
    public void accept(final DoubleSummaryStatistics t, final double u) {
        t.accept(u);
    }
}
