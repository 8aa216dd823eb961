/*
 * Draws to absolute y x, then to absolute x y, and closes the subpath.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathAppendSGC {

    public static void appendSegment(PathBuilder pathBuilder, float x, float y) {
        pathBuilder.verticalLineTo(x).horizontalLineTo(y).close();
    }
}
