/*
 * Ends the current subpath, starts another at (x, y), then draws to absolute x g and absolute y s.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathAppendCKGS {

    public static void appendSegment(PathBuilder pathBuilder, float x, float y, float g, float s) {
        pathBuilder.close().moveTo(x, y).horizontalLineTo(g).verticalLineTo(s);
    }
}
