/*
 * Draws to absolute point (a, b), then a line offset by (c, d), then closes the subpath.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathQuadArcClose {
    public static void appendPath(PathBuilder pb, float a, float b, float c, float d) {
        pb.lineTo(a, b);
        pb.lineToRelative(c, d);
        pb.close();
    }
}
