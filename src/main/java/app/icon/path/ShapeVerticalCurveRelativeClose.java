package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class ShapeVerticalCurveRelativeClose {
    /**
     * The second and third parameters, y and x0, are passed together to i.
     */
    public static void path(PathBuilder builder, float x, float y, float x0, float y0) {
        builder.s(x);
        builder.i(y, x0);
        builder.g(y0);
        builder.c();
    }
}
