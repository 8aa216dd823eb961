/*
 * Creates a PathBuilder starting at (a, b) that draws c units along x and then straight to
 * absolute point (d, e), and returns it open for callers to continue.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathMoveHLineQuad {
    public static PathBuilder buildPath(float a, float b, float c, float d, float e) {
        PathBuilder pb = new PathBuilder();
        pb.moveTo(a, b);
        pb.horizontalLineToRelative(c);
        pb.lineTo(d, e);
        return pb;
    }
}
