/*
 * Appends three absolute axis-aligned segments to pb, to x = a, y = b and x = c, leaving the
 * subpath open.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathCurveVLineCurve {
    public static void appendPath(PathBuilder pb, float a, float b, float c) {
        pb.horizontalLineTo(a);
        pb.verticalLineTo(b);
        pb.horizontalLineTo(c);
    }
}
