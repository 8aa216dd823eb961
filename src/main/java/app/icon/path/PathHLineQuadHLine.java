/*
 * Draws a units along x, then to absolute point (b, c), then d units along x from that point.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathHLineQuadHLine {
    public static void appendPath(PathBuilder pb, float a, float b, float c, float d) {
        pb.horizontalLineToRelative(a);
        pb.lineTo(b, c);
        pb.horizontalLineToRelative(d);
    }
}
