/*
 * Appends a line to absolute (x, y), then a vertical offset x0 and a horizontal offset y0, then
 * closes the subpath back to its start.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class ShapeCurveLineHorizontalClose {
    public static void path(PathBuilder builder, float x, float y, float x0, float y0) {
        builder.lineTo(x, y);
        builder.verticalLineToRelative(x0);
        builder.horizontalLineToRelative(y0);
        builder.close();
    }
}
