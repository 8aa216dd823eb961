/*
 * Draws horizontally by offset horizontal, vertically by t, then by the offset pair (x, y), and
 * closes the subpath.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathAppendHTJC {

    public static void appendSegment(PathBuilder pathBuilder, float horizontal, float t, float x, float y) {
        pathBuilder.horizontalLineToRelative(horizontal).verticalLineToRelative(t).lineToRelative(x, y).close();
    }
}
