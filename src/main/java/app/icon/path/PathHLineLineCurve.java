/*
 * Draws a units along x and b units along y, then horizontally to absolute x = c.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathHLineLineCurve {
    public static void appendPath(PathBuilder pb, float a, float b, float c) {
        pb.horizontalLineToRelative(a);
        pb.verticalLineToRelative(b);
        pb.horizontalLineTo(c);
    }
}
