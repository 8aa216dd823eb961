package java8.util.stream;

import java8.util.IntSummaryStatistics;
import java8.util.function.ObjIntConsumer;

public final class f4_2 implements ObjIntConsumer<IntSummaryStatistics> {
    public static final f4_2 a = new f4_2(0);

    public f4_2() {
    }

    public f4_2(final int i) {
    }

    /**
     * Gets the instance.
     *
     * @return the instance.
     */
    public static ObjIntConsumer<IntSummaryStatistics> a() {
        return a;
    }

    @Override
    public void accept(final IntSummaryStatistics t, final int u) {
        // Adds the int to the IntSummaryStatistics holder in place, with the holder passed first as ObjIntConsumer
        // requires.
        t.accept(u);
    }
}
