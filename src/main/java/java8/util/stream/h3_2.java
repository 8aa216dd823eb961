/*
 * Shares one stateless BiConsumer that folds the second DoubleSummaryStatistics into the first via
 * combine; the first is updated in place and nothing is returned, so callers keep using it.
 */
package java8.util.stream;

import java8.util.DoubleSummaryStatistics;
import java8.util.function.BiConsumer;

public final class h3_2 implements BiConsumer<DoubleSummaryStatistics, DoubleSummaryStatistics> {
    public static final h3_2 a = new h3_2(0);

    public h3_2() {
    }

    public h3_2(final int i) {
    }

    /**
     * Gets the instance.
     *
     * @return the instance.
     */
    public static BiConsumer<DoubleSummaryStatistics, DoubleSummaryStatistics> a() {
        return a;
    }

    @Override
    public void accept(final DoubleSummaryStatistics t, final DoubleSummaryStatistics u) {
        t.combine(u);
    }
}
