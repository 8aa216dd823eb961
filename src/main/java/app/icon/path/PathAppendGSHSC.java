/*
 * Draws to absolute x gx, then to absolute y sy1, then horizontally by offset hx, then to absolute
 * y sy2, and closes back to the subpath start.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathAppendGSHSC {

    public static void appendSegment(
            PathBuilder pathBuilder,
            float gx,
            float sy1,
            float hx,
            float sy2
    ) {
        pathBuilder.horizontalLineTo(gx).verticalLineTo(sy1).horizontalLineToRelative(hx).verticalLineTo(sy2).close();
    }
}
