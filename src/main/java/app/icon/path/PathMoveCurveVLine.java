/*
 * Creates a PathBuilder starting at (a, b) that draws to absolute x = c and then absolute y = d,
 * and returns it open for further segments.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathMoveCurveVLine {
    public static PathBuilder buildPath(float a, float b, float c, float d) {
        PathBuilder pb = new PathBuilder();
        pb.moveTo(a, b);
        pb.horizontalLineTo(c);
        pb.verticalLineTo(d);
        return pb;
    }
}
