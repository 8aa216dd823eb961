package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class ShapeVerticalHorizontalLineRelative {
    /**
     * Four one-value calls, with no closing call.
     */
    public static void path(PathBuilder builder, float x, float y, float x0, float y0) {
        builder.s(x);
        builder.h(y);
        builder.t(x0);
        builder.g(y0);
    }
}
