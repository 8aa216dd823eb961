/*
 * Draws a units along y and closes that subpath, then starts a new one at (b, c) and draws d units
 * along x.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathLineCloseMoveHLine {
    public static void appendPath(PathBuilder pb, float a, float b, float c, float d) {
        pb.verticalLineToRelative(a);
        pb.close();
        pb.moveTo(b, c);
        pb.horizontalLineToRelative(d);
    }
}
