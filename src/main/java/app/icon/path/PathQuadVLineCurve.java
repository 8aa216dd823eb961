/*
 * Draws to absolute point (a, b), then to absolute y = c and then absolute x = d.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathQuadVLineCurve {
    public static void appendPath(PathBuilder pb, float a, float b, float c, float d) {
        pb.lineTo(a, b);
        pb.verticalLineTo(c);
        pb.horizontalLineTo(d);
    }
}
