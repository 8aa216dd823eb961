/*
 * Draws vertically to absolute y = a, then straight to absolute point (b, c), then closes.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathVLineQuadClose {
    public static void appendPath(PathBuilder pb, float a, float b, float c) {
        pb.verticalLineTo(a);
        pb.lineTo(b, c);
        pb.close();
    }
}
