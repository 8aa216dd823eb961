/*
 * Absolute y = x, horizontal offset y, absolute y = x0, then absolute x = y0. The pen ends at (y0,
 * x0) whatever y is.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class ShapeVerticalHorizontalVerticalRelative {
    public static void path(PathBuilder builder, float x, float y, float x0, float y0) {
        builder.verticalLineTo(x);
        builder.horizontalLineToRelative(y);
        builder.verticalLineTo(x0);
        builder.horizontalLineTo(y0);
    }
}
