/*
 * Draws to absolute x g, ends the subpath, starts a new one at (c, k), then draws h units
 * horizontally.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathAppendGCKH {

    public static void appendSegment(PathBuilder pathBuilder, float g, float c, float k, float h) {
        pathBuilder.horizontalLineTo(g).close().moveTo(c, k).horizontalLineToRelative(h);
    }
}
