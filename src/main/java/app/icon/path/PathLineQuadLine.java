/*
 * Draws a units along y, then to absolute point (b, c), then d units along y from there.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathLineQuadLine {
    public static void appendPath(PathBuilder pb, float a, float b, float c, float d) {
        pb.verticalLineToRelative(a);
        pb.lineTo(b, c);
        pb.verticalLineToRelative(d);
    }
}
