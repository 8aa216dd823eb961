/*
 * Starts a new subpath of pb at (a, b), draws c units along y, then horizontally to absolute x =
 * d.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathMoveLineCurve {
    public static void appendPath(PathBuilder pb, float a, float b, float c, float d) {
        pb.moveTo(a, b);
        pb.verticalLineToRelative(c);
        pb.horizontalLineTo(d);
    }
}
