/*
 * Returns a new builder holding a move to (x0, y0) and a horizontal line to absolute x.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class ShapeMoveRelative {
    public static PathBuilder path(float x0, float y0, float x) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(x0, y0);
        builder.horizontalLineTo(x);
        return builder;
    }
}
