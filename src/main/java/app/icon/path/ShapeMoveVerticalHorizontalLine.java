/*
 * New builder: move to (x0, y0), absolute y1, horizontal offset x1, then vertical offset x2. The
 * arguments come in y1-before-x1 order. From (0,0), the arguments 4, 2, 1 end at (2,5).
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class ShapeMoveVerticalHorizontalLine {
    public static PathBuilder path(float x0, float y0, float y1, float x1, float x2) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(x0, y0);
        builder.verticalLineTo(y1);
        builder.horizontalLineToRelative(x1);
        builder.verticalLineToRelative(x2);
        return builder;
    }
}
