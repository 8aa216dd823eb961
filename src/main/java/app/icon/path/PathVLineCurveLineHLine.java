/*
 * Draws to absolute y = a and then absolute x = b, then c units along y and d units along x.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathVLineCurveLineHLine {
    public static void appendPath(PathBuilder pb, float a, float b, float c, float d) {
        pb.verticalLineTo(a);
        pb.horizontalLineTo(b);
        pb.verticalLineToRelative(c);
        pb.horizontalLineToRelative(d);
    }
}
