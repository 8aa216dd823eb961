/*
 * Appends to the given builder a move to (x, y), then a horizontal line to absolute x0 and a
 * vertical line to absolute y0.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class ShapeMoveRelativeVertical {
    public static void path(PathBuilder builder, float x, float y, float x0, float y0) {
        builder.moveTo(x, y);
        builder.horizontalLineTo(x0);
        builder.verticalLineTo(y0);
    }
}
