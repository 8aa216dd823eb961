/*
 * Creates a PathBuilder with two moves and no drawn segment, leaving the current point at (a + c,
 * b + d).
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathMoveSmooth {
    public static PathBuilder buildPath(float a, float b, float c, float d) {
        PathBuilder pb = new PathBuilder();
        pb.moveTo(a, b);
        pb.moveToRelative(c, d);
        return pb;
    }
}
