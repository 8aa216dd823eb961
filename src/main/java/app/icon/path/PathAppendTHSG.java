/*
 * Draws vertically by offset t1 and horizontally by offset h, then to absolute y s and absolute x
 * g.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathAppendTHSG {

    public static void appendSegment(PathBuilder pathBuilder, float t1, float h, float s, float g) {
        pathBuilder.verticalLineToRelative(t1).horizontalLineToRelative(h).verticalLineTo(s).horizontalLineTo(g);
    }
}
