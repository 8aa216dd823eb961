/*
 * Draws straight to absolute (i, c), closes the subpath, and starts the next at (k, l).
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathAppendICK {

    public static void appendSegment(PathBuilder pathBuilder, float i, float c, float k, float l) {
        pathBuilder.lineTo(i, c).close().moveTo(k, l);
    }
}
