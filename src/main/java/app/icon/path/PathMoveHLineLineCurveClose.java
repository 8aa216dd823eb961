/*
 * Creates a PathBuilder from (a, b) that draws c along x, d along y, then to absolute x = e, and
 * closes; for example, (0,0), 4, 2, 0 outlines a 4-by-2 rectangle, since closing draws the last
 * side back to (0,0).
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathMoveHLineLineCurveClose {
    public static PathBuilder buildPath(float a, float b, float c, float d, float e) {
        PathBuilder pb = new PathBuilder();
        pb.moveTo(a, b);
        pb.horizontalLineToRelative(c);
        pb.verticalLineToRelative(d);
        pb.horizontalLineTo(e);
        pb.close();
        return pb;
    }
}
