/*
 * Draws a units along x and b units along y, closes that subpath, then starts a new subpath at (c,
 * d).
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathHLineLineCloseMove {
    public static void appendPath(PathBuilder pb, float a, float b, float c, float d) {
        pb.horizontalLineToRelative(a);
        pb.verticalLineToRelative(b);
        pb.close();
        pb.moveTo(c, d);
    }
}
