/*
 * x is applied vertically and y horizontally, both as offsets, and then the subpath closes.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class ShapeLineHorizontalClose {
    public static void path(PathBuilder builder, float x, float y) {
        builder.verticalLineToRelative(x);
        builder.horizontalLineToRelative(y);
        builder.close();
    }
}
