/*
 * Draws to absolute x = a, then b units along y and c units along x, then to absolute y = d, and
 * closes the subpath.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathCurveLineHLineVLineClose {
    public static void appendPath(PathBuilder pb, float a, float b, float c, float d) {
        pb.horizontalLineTo(a);
        pb.verticalLineToRelative(b);
        pb.horizontalLineToRelative(c);
        pb.verticalLineTo(d);
        pb.close();
    }
}
