/*
 * Vertical to absolute x, a straight line to absolute (y, x0), horizontal to absolute y0, then a
 * close.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class ShapeVerticalCurveRelativeClose {
    public static void path(PathBuilder builder, float x, float y, float x0, float y0) {
        builder.verticalLineTo(x);
        builder.lineTo(y, x0);
        builder.horizontalLineTo(y0);
        builder.close();
    }
}
