/*
 * Draws vertically to absolute y = a and closes that subpath, then starts a new one at (b, c) and
 * draws to absolute y = d.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathVLineCloseMoveVLine {
    public static void appendPath(PathBuilder pb, float a, float b, float c, float d) {
        pb.verticalLineTo(a);
        pb.close();
        pb.moveTo(b, c);
        pb.verticalLineTo(d);
    }
}
