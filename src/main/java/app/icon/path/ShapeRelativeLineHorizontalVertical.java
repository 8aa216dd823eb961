/*
 * Absolute x, vertical offset y, horizontal offset x0, then absolute y0. From (0,0), the arguments
 * 2, 3, 1, 6 end at (3,6).
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class ShapeRelativeLineHorizontalVertical {
    public static void path(PathBuilder builder, float x, float y, float x0, float y0) {
        builder.horizontalLineTo(x);
        builder.verticalLineToRelative(y);
        builder.horizontalLineToRelative(x0);
        builder.verticalLineTo(y0);
    }
}
