/*
 * Appends a units along x and a line offset by (b, c), then a vertical line to absolute y = d.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathHLineArcVLine {
    public static void appendPath(PathBuilder pb, float a, float b, float c, float d) {
        pb.horizontalLineToRelative(a);
        pb.lineToRelative(b, c);
        pb.verticalLineTo(d);
    }
}
