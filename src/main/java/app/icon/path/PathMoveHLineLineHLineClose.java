/*
 * Creates a PathBuilder from (a, b) that draws c along x, d along y and e along x, then closes;
 * for example, (0,0), 3, 3, -3 outlines a 3-by-3 square, with the close supplying the fourth side.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathMoveHLineLineHLineClose {
    public static PathBuilder buildPath(float a, float b, float c, float d, float e) {
        PathBuilder pb = new PathBuilder();
        pb.moveTo(a, b);
        pb.horizontalLineToRelative(c);
        pb.verticalLineToRelative(d);
        pb.horizontalLineToRelative(e);
        pb.close();
        return pb;
    }
}
