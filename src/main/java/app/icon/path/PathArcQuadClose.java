/*
 * Appends to pb a line offset by (a, b), a straight line to absolute point (c, d), then closes the
 * subpath.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathArcQuadClose {
    public static void appendPath(PathBuilder pb, float a, float b, float c, float d) {
        pb.lineToRelative(a, b);
        pb.lineTo(c, d);
        pb.close();
    }
}
