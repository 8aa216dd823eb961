/*
 * Closes the subpath and restarts at (x0, y0). x is applied as a vertical offset, so the line ends
 * at (x0, y0 + x).
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class ShapeCloseMoveLine {
    public static void path(PathBuilder builder, float x0, float y0, float x) {
        builder.close();
        builder.moveTo(x0, y0);
        builder.verticalLineToRelative(x);
    }
}
