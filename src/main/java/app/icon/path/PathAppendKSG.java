/*
 * Starts a subpath at (x, y), draws to absolute y s, then to absolute x g.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathAppendKSG {

    public static void appendSegment(PathBuilder pathBuilder, float x, float y, float s, float g) {
        pathBuilder.moveTo(x, y).verticalLineTo(s).horizontalLineTo(g);
    }
}
