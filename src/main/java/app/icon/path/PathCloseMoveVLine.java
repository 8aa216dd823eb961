/*
 * Closes pb's current subpath, starts a new one at (a, b), then draws vertically to absolute y =
 * c.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathCloseMoveVLine {
    public static void appendPath(PathBuilder pb, float a, float b, float c) {
        pb.close();
        pb.moveTo(a, b);
        pb.verticalLineTo(c);
    }
}
