/*
 * Draws horizontally by offset horizontal, then to absolute y sGrid, closes the subpath, and
 * starts the next at (x, y).
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathAppendHSCK {

    public static void appendSegment(PathBuilder pathBuilder, float horizontal, float sGrid, float x, float y) {
        pathBuilder.horizontalLineToRelative(horizontal).verticalLineTo(sGrid).close().moveTo(x, y);
    }
}
