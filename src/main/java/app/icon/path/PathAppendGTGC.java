/*
 * Draws to absolute x gx1, vertically by offset ty, to absolute x gx2, then closes the subpath.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathAppendGTGC {

    public static void appendSegment(PathBuilder pathBuilder, float gx1, float ty, float gx2) {
        pathBuilder.horizontalLineTo(gx1).verticalLineToRelative(ty).horizontalLineTo(gx2).close();
    }
}
