/*
 * Shares one stateless BiConsumer that merges the second IntSummaryStatistics into the first by
 * calling combine on the first, which then holds both sets of figures.
 */
package java8.util.stream;

import java8.util.IntSummaryStatistics;
import java8.util.function.BiConsumer;

public final class g4_2 implements BiConsumer<IntSummaryStatistics, IntSummaryStatistics> {
    public static final g4_2 a = new g4_2(0);

    public g4_2() {
    }

    public g4_2(final int i) {
    }

    /**
     * Gets the instance.
     *
     * @return the instance.
     */
    public static BiConsumer<IntSummaryStatistics, IntSummaryStatistics> a() {
        return a;
    }

    @Override
    public void accept(final IntSummaryStatistics t, final IntSummaryStatistics u) {
        t.combine(u);
    }
}
