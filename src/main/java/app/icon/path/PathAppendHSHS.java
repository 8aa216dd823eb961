/*
 * Alternates horizontal offsets with absolute y targets: by h, to y s1, by h2, to y s2, and leaves
 * the subpath open.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathAppendHSHS {

    public static void appendSegment(PathBuilder pathBuilder, float h, float s1, float h2, float s2) {
        pathBuilder.horizontalLineToRelative(h).verticalLineTo(s1).horizontalLineToRelative(h2).verticalLineTo(s2);
    }
}
