/*
 * Creates a PathBuilder starting at (a, b) that draws c along y, then d along x; for example,
 * (1,1), 2, 3 ends at (4,3), and the builder is returned open.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathMoveLineHLine {
    public static PathBuilder buildPath(float a, float b, float c, float d) {
        PathBuilder pb = new PathBuilder();
        pb.moveTo(a, b);
        pb.verticalLineToRelative(c);
        pb.horizontalLineToRelative(d);
        return pb;
    }
}
