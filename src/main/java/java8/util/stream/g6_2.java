package java8.util.stream;

import java8.util.function.BinaryOperator;

public final class g6_2<T> implements BinaryOperator<Node<T>> {
    public static final g6_2 a = new g6_2(0);

    public g6_2() {
    }

    public g6_2(final int i) {
    }

    /**
     * Gets the instance.
     *
     * @param <T> the type.
     * @return the instance.
     */
    public static <T> BinaryOperator<Node<T>> a() {
        return a;
    }

    @Override
    public Node<T> apply(final Node<T> t, final Node<T> u) {
        // The two nodes are joined into a new Nodes.ConcNode without copying, so it keeps t before u.
        return new Nodes.ConcNode<>(t, u);
    }
}
