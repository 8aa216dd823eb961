/*
 * Returns a new builder: start at (x0, y0), then horizontal offset x1, vertical offset y1 and
 * horizontal offset x2. From (1,1), the arguments 2, 3, 4 end at (7,4).
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class ShapeMoveHorizontalLineHorizontal {
    public static PathBuilder path(float x0, float y0, float x1, float y1, float x2) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(x0, y0);
        builder.horizontalLineToRelative(x1);
        builder.verticalLineToRelative(y1);
        builder.horizontalLineToRelative(x2);
        return builder;
    }
}
