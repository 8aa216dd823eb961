/*
 * Ends the current subpath with a vertical offset x and a close, then opens another at (x0, y0)
 * with a vertical offset y.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class ShapeLineCloseMoveLine {
    public static void path(PathBuilder builder, float x, float x0, float y0, float y) {
        builder.verticalLineToRelative(x);
        builder.close();
        builder.moveTo(x0, y0);
        builder.verticalLineToRelative(y);
    }
}
