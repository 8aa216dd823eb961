/*
 * Draws to absolute x = a and then absolute y = b, then c units along x from there.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathCurveVLineHLine {
    public static void appendPath(PathBuilder pb, float a, float b, float c) {
        pb.horizontalLineTo(a);
        pb.verticalLineTo(b);
        pb.horizontalLineToRelative(c);
    }
}
