/*
 * Draws a units along x, then vertically to absolute y = b, then a line offset by (c, d).
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathHLineVLineArc {
    public static void appendPath(PathBuilder pb, float a, float b, float c, float d) {
        pb.horizontalLineToRelative(a);
        pb.verticalLineTo(b);
        pb.lineToRelative(c, d);
    }
}
