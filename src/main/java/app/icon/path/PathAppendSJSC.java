/*
 * Draws to absolute y s, then by the offset pair (j, s1), then to absolute y s2, and closes the
 * subpath.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathAppendSJSC {

    public static void appendSegment(PathBuilder pathBuilder, float s, float j, float s1, float s2) {
        pathBuilder.verticalLineTo(s).lineToRelative(j, s1).verticalLineTo(s2).close();
    }
}
