/*
 * A relative diagonal (x, y), then a vertical offset x0 and a horizontal offset y0. Every step is
 * relative to the pen.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class ShapeQuadLineHorizontal {
    public static void path(PathBuilder builder, float x, float y, float x0, float y0) {
        builder.lineToRelative(x, y);
        builder.verticalLineToRelative(x0);
        builder.horizontalLineToRelative(y0);
    }
}
