package java8.util.stream;

import java8.util.function.IntFunction;
import java8.util.function.LongFunction;

public final class f6_2 implements LongFunction {
    public final IntFunction a;

    /**
     * Creates an instance.
     *
     * @param function the interface to adapt.
     */
    public f6_2(final IntFunction function) {
        // Stored as given with no null check, so a null function only fails once apply runs.
        this.a = function;
    }

    /**
     * Returns a new instance.
     *
     * @param function the interface to adapt.
     * @return a new instance.
     */
    public static LongFunction a(final IntFunction function) {
        return new f6_2(function);
    }

    @Override
    public Object apply(final long value) {
        // Each call passes the wrapped IntFunction and the long to Nodes.CollectorTask.OfRef.D0,
        // which produces the result.
        return Nodes.CollectorTask.OfRef.D0(a, value);
    }
}
