/*
 * Appends to pb a line offset by (a, b), lines to absolute x = c and then absolute y = d, and
 * closes the subpath.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathArcCurveVLineClose {
    public static void appendPath(PathBuilder pb, float a, float b, float c, float d) {
        pb.lineToRelative(a, b);
        pb.horizontalLineTo(c);
        pb.verticalLineTo(d);
        pb.close();
    }
}
