/*
 * New builder: move to (x0, y0), horizontal to absolute x1, then a relative diagonal whose dx is
 * y1 and whose dy is x2.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class ShapeMoveRelativeQuad {
    public static PathBuilder path(float x0, float y0, float x1, float y1, float x2) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(x0, y0);
        builder.horizontalLineTo(x1);
        builder.lineToRelative(y1, x2);
        return builder;
    }
}
