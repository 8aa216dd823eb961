/*
 * Draws to absolute point (a, b), then horizontally to absolute x = c, then d units along y.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathQuadCurveLine {
    public static void appendPath(PathBuilder pb, float a, float b, float c, float d) {
        pb.lineTo(a, b);
        pb.horizontalLineTo(c);
        pb.verticalLineToRelative(d);
    }
}
