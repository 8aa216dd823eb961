/*
 * Appends alternating axis-aligned segments to pb: to absolute x = a, b units along y, to absolute
 * x = c, then d more units along y, leaving the subpath open.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathCurveLineCurveLine {
    public static void appendPath(PathBuilder pb, float a, float b, float c, float d) {
        pb.horizontalLineTo(a);
        pb.verticalLineToRelative(b);
        pb.horizontalLineTo(c);
        pb.verticalLineToRelative(d);
    }
}
