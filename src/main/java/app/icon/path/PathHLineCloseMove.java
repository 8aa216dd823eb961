/*
 * Draws a units along x, closes the subpath, then starts a new one at (b, c).
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathHLineCloseMove {
    public static void appendPath(PathBuilder pb, float a, float b, float c) {
        pb.horizontalLineToRelative(a);
        pb.close();
        pb.moveTo(b, c);
    }
}
