/*
 * Vertical line to the absolute y value x, a close, a move to (x0, y), then a horizontal line to
 * the absolute x coordinate y0.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class ShapeVerticalCloseMoveRelative {
    public static void path(PathBuilder builder, float x, float x0, float y, float y0) {
        builder.verticalLineTo(x);
        builder.close();
        builder.moveTo(x0, y);
        builder.horizontalLineTo(y0);
    }
}
