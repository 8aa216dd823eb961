/*
 * Vertical to absolute y1, a horizontal offset x1, then a vertical offset x; here x is a vertical
 * distance.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class ShapeVerticalHorizontalLine {
    public static void path(PathBuilder builder, float y1, float x1, float x) {
        builder.verticalLineTo(y1);
        builder.horizontalLineToRelative(x1);
        builder.verticalLineToRelative(x);
    }
}
