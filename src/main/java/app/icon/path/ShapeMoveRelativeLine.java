/*
 * New builder: move to (x0, y0), horizontal line to absolute x, then vertical offset y. From
 * (1,1), x=4 and y=2 end at (4,3).
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class ShapeMoveRelativeLine {
    public static PathBuilder path(float x0, float y0, float x, float y) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(x0, y0);
        builder.horizontalLineTo(x);
        builder.verticalLineToRelative(y);
        return builder;
    }
}
