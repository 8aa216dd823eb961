/*
 * Draws to absolute y x1, absolute x y1, absolute y x2, then horizontally by offset y2, and leaves
 * the subpath open.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathAppendSGSH {

    public static void appendSegment(PathBuilder pathBuilder, float x1, float y1, float x2, float y2) {
        pathBuilder.verticalLineTo(x1).horizontalLineTo(y1).verticalLineTo(x2).horizontalLineToRelative(y2);
    }
}
