/*
 * Starts a subpath at (x, y) with no close call before it, draws horizontally by offset h, then to
 * absolute y s.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathAppendKHS {

    public static void appendSegment(PathBuilder pathBuilder, float x, float y, float h, float s) {
        pathBuilder.moveTo(x, y).horizontalLineToRelative(h).verticalLineTo(s);
    }
}
