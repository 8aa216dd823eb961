/*
 * Draws vertically by offset tStartX, to absolute x tStartY, then to absolute y gEnd, and leaves
 * the subpath open.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathAppendTGS {

    public static void appendSegment(PathBuilder pathBuilder, float tStartX, float tStartY, float gEnd) {
        pathBuilder.verticalLineToRelative(tStartX).horizontalLineTo(tStartY).verticalLineTo(gEnd);
    }
}
