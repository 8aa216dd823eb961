/*
 * Draws a units along x, a straight line to absolute point (b, c), then closes the subpath.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathHLineQuadClose {
    public static void appendPath(PathBuilder pb, float a, float b, float c) {
        pb.horizontalLineToRelative(a);
        pb.lineTo(b, c);
        pb.close();
    }
}
