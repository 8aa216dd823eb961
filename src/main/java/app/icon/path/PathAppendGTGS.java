/*
 * Draws to absolute x g1, vertically by offset t, to absolute x g2, then to absolute y s, leaving
 * the subpath open.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathAppendGTGS {

    public static void appendSegment(PathBuilder pathBuilder, float g1, float t, float g2, float s) {
        pathBuilder.horizontalLineTo(g1).verticalLineToRelative(t).horizontalLineTo(g2).verticalLineTo(s);
    }
}
