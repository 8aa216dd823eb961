/*
 * Ends the current subpath, starts another at (x, y), then draws by offsets: hx horizontally and
 * ty vertically.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathAppendCKHT {

    public static void appendSegment(PathBuilder pathBuilder, float x, float y, float hx, float ty) {
        pathBuilder.close().moveTo(x, y).horizontalLineToRelative(hx).verticalLineToRelative(ty);
    }
}
