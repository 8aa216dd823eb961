/*
 * Draws straight to absolute (startX, startY), then by offsets hX across and tX vertically, and
 * closes the subpath.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathAppendIHTC {

    public static void appendSegment(PathBuilder pathBuilder, float startX, float startY, float hX, float tX) {
        pathBuilder.lineTo(startX, startY).horizontalLineToRelative(hX).verticalLineToRelative(tX).close();
    }
}
