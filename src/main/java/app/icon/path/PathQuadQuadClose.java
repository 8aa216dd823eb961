/*
 * Draws straight lines to absolute points (a, b) and (c, d), then closes back to the subpath's
 * start.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathQuadQuadClose {
    public static void appendPath(PathBuilder pb, float a, float b, float c, float d) {
        pb.lineTo(a, b);
        pb.lineTo(c, d);
        pb.close();
    }
}
