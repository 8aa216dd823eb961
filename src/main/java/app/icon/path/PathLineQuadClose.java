/*
 * Draws a units along y, then straight to absolute point (b, c), then closes the subpath.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathLineQuadClose {
    public static void appendPath(PathBuilder pb, float a, float b, float c) {
        pb.verticalLineToRelative(a);
        pb.lineTo(b, c);
        pb.close();
    }
}
