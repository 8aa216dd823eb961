/*
 * Draws horizontally to absolute x = a, then a line offset by (b, c), then horizontally to x = d,
 * and closes the subpath.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathCurveArcCurveClose {
    public static void appendPath(PathBuilder pb, float a, float b, float c, float d) {
        pb.horizontalLineTo(a);
        pb.lineToRelative(b, c);
        pb.horizontalLineTo(d);
        pb.close();
    }
}
