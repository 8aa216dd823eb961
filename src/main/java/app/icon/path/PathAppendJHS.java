/*
 * Draws by the offset pair (x, y), horizontally by offset hStart, then to absolute y s, leaving
 * the subpath open.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathAppendJHS {

    public static void appendSegment(PathBuilder pathBuilder, float x, float y, float hStart, float s) {
        pathBuilder.lineToRelative(x, y).horizontalLineToRelative(hStart).verticalLineTo(s);
    }
}
