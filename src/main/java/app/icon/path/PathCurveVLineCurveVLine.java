/*
 * Appends four absolute axis-aligned segments to pb, to x = a, y = b, x = c and y = d, and leaves
 * the subpath open for further drawing.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathCurveVLineCurveVLine {
    public static void appendPath(PathBuilder pb, float a, float b, float c, float d) {
        pb.horizontalLineTo(a);
        pb.verticalLineTo(b);
        pb.horizontalLineTo(c);
        pb.verticalLineTo(d);
    }
}
