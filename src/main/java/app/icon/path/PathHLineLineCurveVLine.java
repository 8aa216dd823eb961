/*
 * Draws a units along x and b units along y, then to absolute x = c and absolute y = d.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathHLineLineCurveVLine {
    public static void appendPath(PathBuilder pb, float a, float b, float c, float d) {
        pb.horizontalLineToRelative(a);
        pb.verticalLineToRelative(b);
        pb.horizontalLineTo(c);
        pb.verticalLineTo(d);
    }
}
