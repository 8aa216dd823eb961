/*
 * Draws a units along x, then to absolute y = b and then absolute x = c.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathHLineVLineCurve {
    public static void appendPath(PathBuilder pb, float a, float b, float c) {
        pb.horizontalLineToRelative(a);
        pb.verticalLineTo(b);
        pb.horizontalLineTo(c);
    }
}
