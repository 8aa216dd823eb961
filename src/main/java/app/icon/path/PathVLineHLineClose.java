/*
 * Draws vertically to absolute y = a, then b units along x, then closes the subpath.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathVLineHLineClose {
    public static void appendPath(PathBuilder pb, float a, float b) {
        pb.verticalLineTo(a);
        pb.horizontalLineToRelative(b);
        pb.close();
    }
}
