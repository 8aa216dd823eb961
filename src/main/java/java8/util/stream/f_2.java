/*
 * Shares one stateless BinaryOperator on lists that returns whatever x2_2.Q0 yields for the two
 * lists, left list first.
 */
package java8.util.stream;

import java.util.List;

import java8.util.function.BinaryOperator;

public final class f_2<T> implements BinaryOperator<List<T>> {
    public static final f_2 a = new f_2(0);

    public f_2() {
    }

    public f_2(final int i) {
    }

    /**
     * Gets the instance.
     *
     * @param <T> the type.
     * @return the instance.
     */
    public static <T> BinaryOperator<List<T>> a() {
        // The single raw instance serves every T because it holds no state.
        return a;
    }

    @Override
    public List<T> apply(final List<T> t, final List<T> u) {
        return x2_2.Q0(t, u);
    }
}
