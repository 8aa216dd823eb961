/*
 * Mixes modes: x and x0 are horizontal offsets and y is an absolute y. From (1,1), the arguments
 * 2, 6, 3 end at (6,6).
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class ShapeHorizontalVerticalHorizontal {
    public static void path(PathBuilder builder, float x, float y, float x0) {
        builder.horizontalLineToRelative(x);
        builder.verticalLineTo(y);
        builder.horizontalLineToRelative(x0);
    }
}
