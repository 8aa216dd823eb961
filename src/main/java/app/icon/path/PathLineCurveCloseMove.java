/*
 * Draws a units along y, then to absolute x = b and absolute y = c, and closes the subpath back to
 * its start.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathLineCurveCloseMove {
    public static void appendPath(PathBuilder pb, float a, float b, float c) {
        pb.verticalLineToRelative(a);
        pb.horizontalLineTo(b);
        pb.verticalLineTo(c);
        pb.close();
    }
}
