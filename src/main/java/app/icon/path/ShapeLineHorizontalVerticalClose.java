/*
 * Vertical offset x, horizontal offset y, then absolute y = x0 and a close. From (0,0), the
 * arguments 1, 2, 5 reach (2,5).
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class ShapeLineHorizontalVerticalClose {
    public static void path(PathBuilder builder, float x, float y, float x0) {
        builder.verticalLineToRelative(x);
        builder.horizontalLineToRelative(y);
        builder.verticalLineTo(x0);
        builder.close();
    }
}
