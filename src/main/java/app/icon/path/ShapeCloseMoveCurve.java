/*
 * Closes the current subpath, then starts a new one at (x0, y0) with a straight line to absolute
 * (x, y).
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class ShapeCloseMoveCurve {
    public static void path(PathBuilder builder, float x0, float y0, float x, float y) {
        builder.close();
        builder.moveTo(x0, y0);
        builder.lineTo(x, y);
    }
}
