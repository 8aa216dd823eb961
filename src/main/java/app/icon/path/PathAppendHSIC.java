/*
 * Draws horizontally by offset hx, to absolute y sy, straight to absolute (ix, iy), then closes
 * the subpath.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathAppendHSIC {

    public static void appendSegment(PathBuilder pathBuilder, float hx, float sy, float ix, float iy) {
        pathBuilder.horizontalLineToRelative(hx).verticalLineTo(sy).lineTo(ix, iy).close();
    }
}
