/*
 * Shifts horizontally by x, draws a line to the absolute point (y, x0), then moves vertically to
 * absolute y0.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class ShapeHorizontalCurveVertical {
    public static void path(PathBuilder builder, float x, float y, float x0, float y0) {
        builder.horizontalLineToRelative(x);
        builder.lineTo(y, x0);
        builder.verticalLineTo(y0);
    }
}
