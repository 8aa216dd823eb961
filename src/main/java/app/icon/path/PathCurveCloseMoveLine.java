/*
 * Draws to absolute x = a and closes that subpath, then opens a new one at (b, c) and draws d
 * units along y.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathCurveCloseMoveLine {
    public static void appendPath(PathBuilder pb, float a, float b, float c, float d) {
        pb.horizontalLineTo(a);
        pb.close();
        pb.moveTo(b, c);
        pb.verticalLineToRelative(d);
    }
}
