/*
 * Draws a units along y and a line offset by (b, c), then closes the subpath.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathLineArcClose {
    public static void appendPath(PathBuilder pb, float a, float b, float c) {
        pb.verticalLineToRelative(a);
        pb.lineToRelative(b, c);
        pb.close();
    }
}
