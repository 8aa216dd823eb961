/*
 * Creates a new PathBuilder that starts at (a, b), draws a line offset by (c, d), then draws
 * horizontally to absolute x = e, and returns it open.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathMoveArcCurve {
    public static PathBuilder buildPath(float a, float b, float c, float d, float e) {
        PathBuilder pb = new PathBuilder();
        pb.moveTo(a, b);
        pb.lineToRelative(c, d);
        pb.horizontalLineTo(e);
        return pb;
    }
}
