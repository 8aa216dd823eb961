package java8.util.stream;

import java8.util.j_2;
import java8.util.function.ObjIntConsumer;

public final class f4_2 implements ObjIntConsumer<j_2> {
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
    public static ObjIntConsumer<j_2> a() {
        return a;
    }

    @Override
    public void accept(final j_2 t, final int u) {
        // Adds the int to the j_2 holder in place, with the holder passed first as ObjIntConsumer
        // requires.
        t.accept(u);
    }
}
