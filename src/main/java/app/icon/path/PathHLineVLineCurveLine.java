/*
 * Draws a units along x, then to absolute y = b and x = c, then d units along y, leaving the
 * subpath open.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathHLineVLineCurveLine {
    public static void appendPath(PathBuilder pb, float a, float b, float c, float d) {
        pb.horizontalLineToRelative(a);
        pb.verticalLineTo(b);
        pb.horizontalLineTo(c);
        pb.verticalLineToRelative(d);
    }
}
