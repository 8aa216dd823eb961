/*
 * New builder: move to (x0, y0), horizontal to absolute x1, vertical offset y1, then horizontal
 * offset x. From (0,0), the arguments 3, 2, 1 end at (4,2).
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class ShapeMoveRelativeLineHorizontal {
    public static PathBuilder path(float x0, float y0, float x1, float y1, float x) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(x0, y0);
        builder.horizontalLineTo(x1);
        builder.verticalLineToRelative(y1);
        builder.horizontalLineToRelative(x);
        return builder;
    }
}
