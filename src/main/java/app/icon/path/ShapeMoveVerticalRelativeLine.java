/*
 * New builder: move to (x0, y0), vertical to absolute y1, horizontal to absolute y2, then vertical
 * offset x1. From (0,0), the arguments 3, 5, 1 end at (5,4).
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class ShapeMoveVerticalRelativeLine {
    public static PathBuilder path(float x0, float y0, float y1, float y2, float x1) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(x0, y0);
        builder.verticalLineTo(y1);
        builder.horizontalLineTo(y2);
        builder.verticalLineToRelative(x1);
        return builder;
    }
}
