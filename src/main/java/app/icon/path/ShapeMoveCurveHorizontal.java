/*
 * Creates a fresh builder that starts at (x0, y0), draws a line to absolute (x1, y1), offsets
 * horizontally by x2, and returns the builder for further segments.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class ShapeMoveCurveHorizontal {
    public static PathBuilder path(float x0, float y0, float x1, float y1, float x2) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(x0, y0);
        builder.lineTo(x1, y1);
        builder.horizontalLineToRelative(x2);
        return builder;
    }
}
