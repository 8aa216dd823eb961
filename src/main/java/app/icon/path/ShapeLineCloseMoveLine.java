package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class ShapeLineCloseMoveLine {
    /**
     * The parameter order is x, x0, y0, y. Only x0 and y0 reach k.
     */
    public static void path(PathBuilder builder, float x, float x0, float y0, float y) {
        builder.t(x);
        builder.c();
        builder.k(x0, y0);
        builder.t(y);
    }
}
