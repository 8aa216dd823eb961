/*
 * Draws horizontally by offset h, vertically by offset t, to absolute x gY, then closes the
 * subpath.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathAppendHTGC {

    public static void appendSegment(PathBuilder pathBuilder, float h, float t, float gY) {
        pathBuilder.horizontalLineToRelative(h).verticalLineToRelative(t).horizontalLineTo(gY).close();
    }
}
