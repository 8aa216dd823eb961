package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class ShapeVerticalHorizontalLine {
    /**
     * Appends three commands in fixed order to the caller's builder.
     */
    public static void path(PathBuilder builder, float y1, float x1, float x) {
        builder.s(y1);
        builder.h(x1);
        builder.t(x);
    }
}
