/*
 * Draws to absolute x x, then by offsets y vertically, dx horizontally and dy vertically. Starting
 * from (0, 0) with 4, 2, 3, 1, the pen ends at (7, 3).
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathAppendGTHT {

    public static void appendSegment(PathBuilder pathBuilder, float x, float y, float dx, float dy) {
        pathBuilder.horizontalLineTo(x).verticalLineToRelative(y).horizontalLineToRelative(dx).verticalLineToRelative(dy);
    }
}
