/*
 * Draws horizontally by h, then by the offset pair (j, controlX), then horizontally by h2, with
 * every step relative to the pen.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathAppendHJH {

    public static void appendSegment(PathBuilder pathBuilder, float h, float j, float controlX, float h2) {
        pathBuilder.horizontalLineToRelative(h).lineToRelative(j, controlX).horizontalLineToRelative(h2);
    }
}
