/*
 * Four relative steps alternating vertical and horizontal (x, y, x0, y0), then a close. From
 * (0,0), the arguments 1, 2, 3, 4 reach (6,4) before closing.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class ShapeLineHorizontalLineHorizontalClose {
    public static void path(PathBuilder builder, float x, float y, float x0, float y0) {
        builder.verticalLineToRelative(x);
        builder.horizontalLineToRelative(y);
        builder.verticalLineToRelative(x0);
        builder.horizontalLineToRelative(y0);
        builder.close();
    }
}
