/*
 * Adds a horizontal offset x, then a vertical offset y, then closes. No absolute coordinates are
 * involved.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class ShapeHorizontalLineClose {
    public static void path(PathBuilder builder, float x, float y) {
        builder.horizontalLineToRelative(x);
        builder.verticalLineToRelative(y);
        builder.close();
    }
}
