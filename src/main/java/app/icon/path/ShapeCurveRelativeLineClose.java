/*
 * Draws a line to absolute (x, y), runs horizontally to absolute x0, moves vertically by y0, then
 * closes the subpath.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class ShapeCurveRelativeLineClose {
    public static void path(PathBuilder builder, float x, float y, float x0, float y0) {
        builder.lineTo(x, y);
        builder.horizontalLineTo(x0);
        builder.verticalLineToRelative(y0);
        builder.close();
    }
}
