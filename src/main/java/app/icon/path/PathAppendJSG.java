/*
 * Draws by the offset pair (x, y), to absolute y s, then to absolute x g, leaving the subpath
 * open.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathAppendJSG {

    public static void appendSegment(PathBuilder pathBuilder, float x, float y, float s, float g) {
        pathBuilder.lineToRelative(x, y).verticalLineTo(s).horizontalLineTo(g);
    }
}
