/*
 * Draws horizontally by offset hx, then to absolute y sy, and closes the subpath.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathAppendHSC {

    public static void appendSegment(PathBuilder pathBuilder, float hx, float sy) {
        pathBuilder.horizontalLineToRelative(hx).verticalLineTo(sy).close();
    }
}
