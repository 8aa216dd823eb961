/*
 * Draws a units along y and b units along x, then straight to absolute point (c, d), then closes
 * back to the subpath's start.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathLineHLineQuadClose {
    public static void appendPath(PathBuilder pb, float a, float b, float c, float d) {
        pb.verticalLineToRelative(a);
        pb.horizontalLineToRelative(b);
        pb.lineTo(c, d);
        pb.close();
    }
}
