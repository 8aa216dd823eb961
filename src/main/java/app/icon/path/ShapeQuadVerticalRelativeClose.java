/*
 * A relative diagonal (x, y), a vertical line to absolute x0, then a horizontal line to absolute
 * y0, so the pen reaches (y0, x0) before closing.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class ShapeQuadVerticalRelativeClose {
    public static void path(PathBuilder builder, float x, float y, float x0, float y0) {
        builder.lineToRelative(x, y);
        builder.verticalLineTo(x0);
        builder.horizontalLineTo(y0);
        builder.close();
    }
}
