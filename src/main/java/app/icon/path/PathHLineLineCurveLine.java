/*
 * Draws a units along x and b units along y, then to absolute x = c, then d units along y, leaving
 * the subpath open.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathHLineLineCurveLine {
    public static void appendPath(PathBuilder pb, float a, float b, float c, float d) {
        pb.horizontalLineToRelative(a);
        pb.verticalLineToRelative(b);
        pb.horizontalLineTo(c);
        pb.verticalLineToRelative(d);
    }
}
