/*
 * Draws a along y, b along x and c along y, then closes; for example, from (0,0) with 1, 2, -1, it
 * outlines a 2-by-1 rectangle.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathLineHLineLineClose {
    public static void appendPath(PathBuilder pb, float a, float b, float c) {
        pb.verticalLineToRelative(a);
        pb.horizontalLineToRelative(b);
        pb.verticalLineToRelative(c);
        pb.close();
    }
}
