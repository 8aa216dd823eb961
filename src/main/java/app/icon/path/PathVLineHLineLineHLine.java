/*
 * Draws to absolute y = a, then b along x, c along y and d along x; for example, from (0,0) with
 * 2, 3, 1, -3, it ends at (0,3).
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathVLineHLineLineHLine {
    public static void appendPath(PathBuilder pb, float a, float b, float c, float d) {
        pb.verticalLineTo(a);
        pb.horizontalLineToRelative(b);
        pb.verticalLineToRelative(c);
        pb.horizontalLineToRelative(d);
    }
}
