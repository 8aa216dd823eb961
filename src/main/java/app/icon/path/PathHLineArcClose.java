/*
 * Appends a units along x and a line offset by (b, c), then closes the subpath.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathHLineArcClose {
    public static void appendPath(PathBuilder pb, float a, float b, float c) {
        pb.horizontalLineToRelative(a);
        pb.lineToRelative(b, c);
        pb.close();
    }
}
