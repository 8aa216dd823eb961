package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class ShapeRelativeVerticalRelativeLine {
    /**
     * Four one-value calls, with no closing call.
     */
    public static void path(PathBuilder builder, float x, float y, float x0, float y0) {
        builder.g(x);
        builder.s(y);
        builder.g(x0);
        builder.t(y0);
    }
}
