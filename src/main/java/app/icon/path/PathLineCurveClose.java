/*
 * Draws a units along y, then horizontally to absolute x = b, then closes the subpath.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathLineCurveClose {
    public static void appendPath(PathBuilder pb, float a, float b) {
        pb.verticalLineToRelative(a);
        pb.horizontalLineTo(b);
        pb.close();
    }
}
