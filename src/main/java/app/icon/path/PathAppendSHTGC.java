/*
 * Draws to absolute y sX, horizontally by offset h1, vertically by offset tX, to absolute x gY,
 * and then closes the subpath.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathAppendSHTGC {

    public static void appendSegment(PathBuilder pathBuilder, float sX, float h1, float tX, float gY) {
        pathBuilder.verticalLineTo(sX).horizontalLineToRelative(h1).verticalLineToRelative(tX).horizontalLineTo(gY).close();
    }
}
