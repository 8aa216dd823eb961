/*
 * Starts a subpath at (x, y), then draws by offsets h horizontally and t vertically, and issues no
 * close.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathAppendKHT {

    public static void appendSegment(PathBuilder pathBuilder, float x, float y, float h, float t) {
        pathBuilder.moveTo(x, y).horizontalLineToRelative(h).verticalLineToRelative(t);
    }
}
