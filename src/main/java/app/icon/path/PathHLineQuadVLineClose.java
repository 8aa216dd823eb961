/*
 * Draws a units along x, then to absolute point (b, c), then vertically to absolute y = d, and
 * closes.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathHLineQuadVLineClose {
    public static void appendPath(PathBuilder pb, float a, float b, float c, float d) {
        pb.horizontalLineToRelative(a);
        pb.lineTo(b, c);
        pb.verticalLineTo(d);
        pb.close();
    }
}
