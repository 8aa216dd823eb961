/*
 * Draws to absolute x gStart, then a straight line to (iX, iY), then horizontally to absolute x
 * gEnd, and leaves the subpath open.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathAppendGIG {

    public static void appendSegment(PathBuilder pathBuilder, float gStart, float iX, float iY, float gEnd) {
        pathBuilder.horizontalLineTo(gStart).lineTo(iX, iY).horizontalLineTo(gEnd);
    }
}
