/*
 * Draws relative steps of hx across, ty vertically and hx2 across, then goes to absolute y sy and
 * closes the subpath back to its start.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathAppendHTHSC {

    public static void appendSegment(PathBuilder pathBuilder, float hx, float ty, float hx2, float sy) {
        pathBuilder.horizontalLineToRelative(hx).verticalLineToRelative(ty).horizontalLineToRelative(hx2).verticalLineTo(sy).close();
    }
}
