/*
 * Draws horizontally by offset x1, to absolute y y1, horizontally by offset x2, to absolute y y2,
 * then closes the subpath.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathAppendHSHSC {

    public static void appendSegment(PathBuilder pathBuilder, float x1, float y1, float x2, float y2) {
        pathBuilder.horizontalLineToRelative(x1).verticalLineTo(y1).horizontalLineToRelative(x2).verticalLineTo(y2).close();
    }
}
