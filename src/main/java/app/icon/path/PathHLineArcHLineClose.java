/*
 * Appends a units along x, an offset of (b, c) and d units along x, each taken from the previous
 * point, then closes the subpath.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathHLineArcHLineClose {
    public static void appendPath(PathBuilder pb, float a, float b, float c, float d) {
        pb.horizontalLineToRelative(a);
        pb.lineToRelative(b, c);
        pb.horizontalLineToRelative(d);
        pb.close();
    }
}
