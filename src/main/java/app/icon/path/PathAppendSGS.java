/*
 * Draws to absolute y sx, to absolute x g, then to absolute y sy, leaving the subpath open.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathAppendSGS {

    public static void appendSegment(PathBuilder pathBuilder, float sx, float g, float sy) {
        pathBuilder.verticalLineTo(sx).horizontalLineTo(g).verticalLineTo(sy);
    }
}
