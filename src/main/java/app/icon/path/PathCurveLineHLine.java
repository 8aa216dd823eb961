/*
 * Draws to absolute x = a, then b units along y, then c units along x, leaving the subpath open.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathCurveLineHLine {
    public static void appendPath(PathBuilder pb, float a, float b, float c) {
        pb.horizontalLineTo(a);
        pb.verticalLineToRelative(b);
        pb.horizontalLineToRelative(c);
    }
}
