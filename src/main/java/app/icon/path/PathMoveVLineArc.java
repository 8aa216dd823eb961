/*
 * Creates a PathBuilder starting at (a, b) that draws vertically to absolute y = c, then a line
 * offset by (d, e), and returns it open.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathMoveVLineArc {
    public static PathBuilder buildPath(float a, float b, float c, float d, float e) {
        PathBuilder pb = new PathBuilder();
        pb.moveTo(a, b);
        pb.verticalLineTo(c);
        pb.lineToRelative(d, e);
        return pb;
    }
}
