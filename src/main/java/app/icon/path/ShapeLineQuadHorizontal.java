/*
 * Vertical offset x, then a relative diagonal (y, x0), then a horizontal offset y0. No coordinate
 * here is absolute.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class ShapeLineQuadHorizontal {
    public static void path(PathBuilder builder, float x, float y, float x0, float y0) {
        builder.verticalLineToRelative(x);
        builder.lineToRelative(y, x0);
        builder.horizontalLineToRelative(y0);
    }
}
