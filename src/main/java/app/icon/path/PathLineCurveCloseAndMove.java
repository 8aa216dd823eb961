/*
 * Draws a units along y and then to absolute x = b, closes that subpath, then starts a new one at
 * (c, d).
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathLineCurveCloseAndMove {
    public static void appendPath(PathBuilder pb, float a, float b, float c, float d) {
        pb.verticalLineToRelative(a);
        pb.horizontalLineTo(b);
        pb.close();
        pb.moveTo(c, d);
    }
}
