/*
 * Draws to absolute point (a, b), then c units along x and d units along y.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathQuadHLineLine {
    public static void appendPath(PathBuilder pb, float a, float b, float c, float d) {
        pb.lineTo(a, b);
        pb.horizontalLineToRelative(c);
        pb.verticalLineToRelative(d);
    }
}
