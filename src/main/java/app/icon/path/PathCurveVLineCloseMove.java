/*
 * Draws to absolute x = a and then y = b, closes that subpath, and leaves the current point at a
 * new start (c, d).
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathCurveVLineCloseMove {
    public static void appendPath(PathBuilder pb, float a, float b, float c, float d) {
        pb.horizontalLineTo(a);
        pb.verticalLineTo(b);
        pb.close();
        pb.moveTo(c, d);
    }
}
