package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class ShapeLineHorizontalLineHorizontalClose {
    /**
     * Alternates t and h twice, then calls c().
     */
    public static void path(PathBuilder builder, float x, float y, float x0, float y0) {
        builder.t(x);
        builder.h(y);
        builder.t(x0);
        builder.h(y0);
        builder.c();
    }
}
