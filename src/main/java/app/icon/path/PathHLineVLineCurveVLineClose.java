/*
 * Draws a units along x, then to absolute y = b, x = c and y = d, and closes the subpath back to
 * its start.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathHLineVLineCurveVLineClose {
    public static void appendPath(PathBuilder pb, float a, float b, float c, float d) {
        pb.horizontalLineToRelative(a);
        pb.verticalLineTo(b);
        pb.horizontalLineTo(c);
        pb.verticalLineTo(d);
        pb.close();
    }
}
