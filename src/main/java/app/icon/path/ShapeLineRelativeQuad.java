/*
 * Vertical offset x, a horizontal run to absolute y, then a relative diagonal by (x0, y0).
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class ShapeLineRelativeQuad {
    public static void path(PathBuilder builder, float x, float y, float x0, float y0) {
        builder.verticalLineToRelative(x);
        builder.horizontalLineTo(y);
        builder.lineToRelative(x0, y0);
    }
}
