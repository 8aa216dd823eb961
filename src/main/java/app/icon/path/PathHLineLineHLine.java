/*
 * Appends three relative segments of a along x, b along y and c along x; for example, starting at
 * (1,1) with 2, 3, -2, it ends at (1,4).
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathHLineLineHLine {
    public static void appendPath(PathBuilder pb, float a, float b, float c) {
        pb.horizontalLineToRelative(a);
        pb.verticalLineToRelative(b);
        pb.horizontalLineToRelative(c);
    }
}
