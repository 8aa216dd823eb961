/*
 * Draws horizontally by offset x, then by the offset pair (y, cx), then horizontally to absolute x
 * cy, and leaves the subpath open.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathAppendHJG {

    public static void appendSegment(PathBuilder pathBuilder, float x, float y, float cx, float cy) {
        pathBuilder.horizontalLineToRelative(x).lineToRelative(y, cx).horizontalLineTo(cy);
    }
}
