/*
 * Starts a new subpath of pb at (a, b), draws to absolute y = c, then d units along x.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathMoveVLineHLine {
    public static void appendPath(PathBuilder pb, float a, float b, float c, float d) {
        pb.moveTo(a, b);
        pb.verticalLineTo(c);
        pb.horizontalLineToRelative(d);
    }
}
