/*
 * New builder starting at (x0, y0): vertical offset x1, horizontal line to absolute y1, then
 * vertical offset x2. From (0,0), the arguments 2, 5, 3 end at (5,5).
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class ShapeMoveLineRelativeLine {
    public static PathBuilder path(float x0, float y0, float x1, float y1, float x2) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(x0, y0);
        builder.verticalLineToRelative(x1);
        builder.horizontalLineTo(y1);
        builder.verticalLineToRelative(x2);
        return builder;
    }
}
