/*
 * Creates a PathBuilder starting at (a, b) with one vertical segment of c units, and returns it
 * open.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathMoveLine {
    public static PathBuilder buildPath(float a, float b, float c) {
        PathBuilder pb = new PathBuilder();
        pb.moveTo(a, b);
        pb.verticalLineToRelative(c);
        return pb;
    }
}
