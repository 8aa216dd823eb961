/*
 * Finishes with a vertical line to absolute y = x and a close, then moves to (x0, y0).
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class ShapeVerticalCloseMove {
    public static void path(PathBuilder builder, float x, float x0, float y0) {
        builder.verticalLineTo(x);
        builder.close();
        builder.moveTo(x0, y0);
    }
}
