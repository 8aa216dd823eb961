package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class ShapeQuadLineHorizontal {
    /**
     * The first two values go to j; each remaining value goes to its own call.
     */
    public static void path(PathBuilder builder, float x, float y, float x0, float y0) {
        builder.j(x, y);
        builder.t(x0);
        builder.h(y0);
    }
}
