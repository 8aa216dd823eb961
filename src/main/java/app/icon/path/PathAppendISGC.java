/*
 * Draws straight to (iX, iY), then to absolute y sX, then to absolute x gY, and closes the
 * subpath.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathAppendISGC {

    public static void appendSegment(PathBuilder pathBuilder, float iX, float iY, float sX, float gY) {
        pathBuilder.lineTo(iX, iY).verticalLineTo(sX).horizontalLineTo(gY).close();
    }
}
