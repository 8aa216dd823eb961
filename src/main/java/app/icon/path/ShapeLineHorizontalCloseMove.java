/*
 * Vertical offset x, horizontal offset y, close, then a move to (x0, y0), which leaves the pen
 * there for whatever the caller appends next.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class ShapeLineHorizontalCloseMove {
    public static void path(PathBuilder builder, float x, float y, float x0, float y0) {
        builder.verticalLineToRelative(x);
        builder.horizontalLineToRelative(y);
        builder.close();
        builder.moveTo(x0, y0);
    }
}
