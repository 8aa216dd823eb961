/*
 * Appends a units along x, a line offset by (b, c), then d units along y, each relative to the
 * current point.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathHLineArcLine {
    public static void appendPath(PathBuilder pb, float a, float b, float c, float d) {
        pb.horizontalLineToRelative(a);
        pb.lineToRelative(b, c);
        pb.verticalLineToRelative(d);
    }
}
