/*
 * Draws to absolute y = a and then absolute x = b, then c units along y from there.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathVLineCurveLine {
    public static void appendPath(PathBuilder pb, float a, float b, float c) {
        pb.verticalLineTo(a);
        pb.horizontalLineTo(b);
        pb.verticalLineToRelative(c);
    }
}
