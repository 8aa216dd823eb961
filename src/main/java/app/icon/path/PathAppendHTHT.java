/*
 * Draws four relative steps that alternate horizontal and vertical: hStart, tStart, h, tValue.
 * Starting from (1, 1) with 2, 2, 2, 2, the pen ends at (5, 5).
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathAppendHTHT {

    public static void appendSegment(PathBuilder pathBuilder, float hStart, float tStart, float h, float tValue) {
        pathBuilder.horizontalLineToRelative(hStart).verticalLineToRelative(tStart).horizontalLineToRelative(h).verticalLineToRelative(tValue);
    }
}
