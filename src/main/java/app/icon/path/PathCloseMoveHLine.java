/*
 * Closes pb's current subpath, starts a new one at (a, b), then draws c units along x.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathCloseMoveHLine {
    public static void appendPath(PathBuilder pb, float a, float b, float c) {
        pb.close();
        pb.moveTo(a, b);
        pb.horizontalLineToRelative(c);
    }
}
