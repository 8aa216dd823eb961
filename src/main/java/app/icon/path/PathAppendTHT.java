/*
 * Draws three relative steps, t vertically, h horizontally and tEndX vertically, and leaves the
 * subpath open.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathAppendTHT {

    public static void appendSegment(PathBuilder pathBuilder, float t, float h, float tEndX) {
        pathBuilder.verticalLineToRelative(t).horizontalLineToRelative(h).verticalLineToRelative(tEndX);
    }
}
