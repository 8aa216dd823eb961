/*
 * Appends a units along y, a line to absolute x = b, c units along y, then d units along x; for
 * example, starting at (0,0) with 2, 5, 1, -3, it ends at (2,3).
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathCurveLineCurveLineHLine {
    public static void appendPath(PathBuilder pb, float a, float b, float c, float d) {
        pb.verticalLineToRelative(a);
        pb.horizontalLineTo(b);
        pb.verticalLineToRelative(c);
        pb.horizontalLineToRelative(d);
    }
}
