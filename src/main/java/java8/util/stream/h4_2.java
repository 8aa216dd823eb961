package java8.util.stream;

import java8.util.function.BiConsumer;
import java8.util.function.BinaryOperator;

public final class h4_2<T> implements BinaryOperator<T> {
    /**
     * The consumer must fold its second argument into its first, or the result of apply will hold
     * only a's data.
     */
    public final BiConsumer<T, T> a;

    /**
     * Creates an instance.
     *
     * @param consumer the consumer to wrap.
     */
    public h4_2(final BiConsumer<T, T> consumer) {
        this.a = consumer;
    }

    /**
     * Returns a new instance.
     *
     * @param consumer the consumer to wrap.
     * @param <T>      the merge type.
     * @return a new instance.
     */
    public static <T> BinaryOperator<T> a(final BiConsumer<T, T> consumer) {
        return new h4_2<>(consumer);
    }

    @Override
    public T apply(final T a, final T b) {
        // The consumer changes a in place using b, which is how a BiConsumer works as a merge
        // step.
        this.a.accept(a, b);
        // a is returned itself and not copied, so callers get the same object that was just
        // changed.
        return a;
    }
}
