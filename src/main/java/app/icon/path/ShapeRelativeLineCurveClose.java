/*
 * Horizontal to absolute x, vertical offset y, a straight line to absolute (x0, y0), then a close
 * of the subpath.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class ShapeRelativeLineCurveClose {
    public static void path(PathBuilder builder, float x, float y, float x0, float y0) {
        builder.horizontalLineTo(x);
        builder.verticalLineToRelative(y);
        builder.lineTo(x0, y0);
        builder.close();
    }
}
