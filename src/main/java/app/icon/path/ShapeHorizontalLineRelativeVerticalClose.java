/*
 * Offsets horizontally by x and vertically by y, then goes to absolute x0 and absolute y0 before
 * closing. From (0,0), the arguments 2, 2, 5, 7 reach (5,7).
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class ShapeHorizontalLineRelativeVerticalClose {
    public static void path(PathBuilder builder, float x, float y, float x0, float y0) {
        builder.horizontalLineToRelative(x);
        builder.verticalLineToRelative(y);
        builder.horizontalLineTo(x0);
        builder.verticalLineTo(y0);
        builder.close();
    }
}
