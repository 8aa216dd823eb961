package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class ShapeQuadVerticalRelativeClose {
    /**
     * Calls j, s, g in order, then c().
     */
    public static void path(PathBuilder builder, float x, float y, float x0, float y0) {
        builder.j(x, y);
        builder.s(x0);
        builder.g(y0);
        builder.c();
    }
}
