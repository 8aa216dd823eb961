/*
 * Draws four relative steps that alternate vertical and horizontal: startX, startY, endX, endY.
 * Starting from (0, 0) with 1, 2, 3, 4, the pen ends at (6, 4).
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathAppendTHTH {

    public static void appendSegment(PathBuilder pathBuilder, float startX, float startY, float endX, float endY) {
        pathBuilder.verticalLineToRelative(startX).horizontalLineToRelative(startY).verticalLineToRelative(endX).horizontalLineToRelative(endY);
    }
}
