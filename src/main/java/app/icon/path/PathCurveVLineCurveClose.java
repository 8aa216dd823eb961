/*
 * Appends absolute axis-aligned segments to pb, to x = a, y = b and x = c, then closes back to the
 * subpath's starting point.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathCurveVLineCurveClose {
    public static void appendPath(PathBuilder pb, float a, float b, float c) {
        pb.horizontalLineTo(a);
        pb.verticalLineTo(b);
        pb.horizontalLineTo(c);
        pb.close();
    }
}
