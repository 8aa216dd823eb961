/*
 * Closes pb's current subpath, starts a new one at (a, b), and draws a line offset by (c, d).
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathCloseMoveArc {
    public static void appendPath(PathBuilder pb, float a, float b, float c, float d) {
        pb.close();
        pb.moveTo(a, b);
        pb.lineToRelative(c, d);
    }
}
