/*
 * All three lines are absolute: y = x, then x = y, then y = x0, so the pen reaches (y, x0) before
 * closing.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class ShapeVerticalRelativeVerticalClose {
    public static void path(PathBuilder builder, float x, float y, float x0) {
        builder.verticalLineTo(x);
        builder.horizontalLineTo(y);
        builder.verticalLineTo(x0);
        builder.close();
    }
}
