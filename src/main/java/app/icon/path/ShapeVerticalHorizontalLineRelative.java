/*
 * Absolute y = x, horizontal offset y, vertical offset x0, then absolute x = y0. From (0,0), the
 * arguments 2, 3, 1, 7 end at (7,3).
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class ShapeVerticalHorizontalLineRelative {
    public static void path(PathBuilder builder, float x, float y, float x0, float y0) {
        builder.verticalLineTo(x);
        builder.horizontalLineToRelative(y);
        builder.verticalLineToRelative(x0);
        builder.horizontalLineTo(y0);
    }
}
