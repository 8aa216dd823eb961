/*
 * Draws horizontally to absolute x = a, then starts a new subpath at (b, c), leaving the first
 * open, and draws to x = d.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathCurveMoveCurve {
    public static void appendPath(PathBuilder pb, float a, float b, float c, float d) {
        pb.horizontalLineTo(a);
        pb.moveTo(b, c);
        pb.horizontalLineTo(d);
    }
}
