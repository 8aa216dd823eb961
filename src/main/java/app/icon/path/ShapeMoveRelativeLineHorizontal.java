package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class ShapeMoveRelativeLineHorizontal {
    /**
     * Fresh builder; the values after k go one per call in order g, t, h.
     */
    public static PathBuilder path(float x0, float y0, float x1, float y1, float x) {
        PathBuilder builder = new PathBuilder();
        builder.k(x0, y0);
        builder.g(x1);
        builder.t(y1);
        builder.h(x);
        return builder;
    }
}
