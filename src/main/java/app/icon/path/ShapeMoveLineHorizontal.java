/*
 * Unlike the builder-creating shapes, this appends to the caller's builder: move to (x, y),
 * vertical offset x0, then horizontal offset y0.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class ShapeMoveLineHorizontal {
    public static void path(PathBuilder builder, float x, float y, float x0, float y0) {
        builder.moveTo(x, y);
        builder.verticalLineToRelative(x0);
        builder.horizontalLineToRelative(y0);
    }
}
