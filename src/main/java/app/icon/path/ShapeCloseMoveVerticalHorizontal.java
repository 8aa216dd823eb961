/*
 * Closes, moves to (x0, y0), goes to absolute y = x, then offsets horizontally by y. From (0,0),
 * x=4 and y=2 end at (2,4).
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class ShapeCloseMoveVerticalHorizontal {
    public static void path(PathBuilder builder, float x0, float y0, float x, float y) {
        builder.close();
        builder.moveTo(x0, y0);
        builder.verticalLineTo(x);
        builder.horizontalLineToRelative(y);
    }
}
