package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class ShapeHorizontalLineRelativeVerticalClose {
    /**
     * Four one-value calls in order, ending with c().
     */
    public static void path(PathBuilder builder, float x, float y, float x0, float y0) {
        builder.h(x);
        builder.t(y);
        builder.g(x0);
        builder.s(y0);
        builder.c();
    }
}
