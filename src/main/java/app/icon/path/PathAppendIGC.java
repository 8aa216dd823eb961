/*
 * Draws straight to absolute (iNext, g), horizontally to absolute x c, then closes the subpath.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathAppendIGC {

    public static void appendSegment(PathBuilder pathBuilder, float iNext, float g, float c) {
        pathBuilder.lineTo(iNext, g).horizontalLineTo(c).close();
    }
}
