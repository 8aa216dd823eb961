/*
 * Three relative segments: horizontal x, vertical y, then a diagonal (x0, y0). From (1,1), the
 * arguments 2, 3, 1, 1 end at (4,5).
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class ShapeHorizontalLineQuad {
    public static void path(PathBuilder builder, float x, float y, float x0, float y0) {
        builder.horizontalLineToRelative(x);
        builder.verticalLineToRelative(y);
        builder.lineToRelative(x0, y0);
    }
}
