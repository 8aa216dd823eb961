/*
 * Appends to pb a line offset by (a, b) and a horizontal segment of c units, then closes the
 * subpath.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathArcHLineClose {
    public static void appendPath(PathBuilder pb, float a, float b, float c) {
        pb.lineToRelative(a, b);
        pb.horizontalLineToRelative(c);
        pb.close();
    }
}
