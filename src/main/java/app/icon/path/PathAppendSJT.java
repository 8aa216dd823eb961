/*
 * Draws to absolute y sX, then by the offset pair (jY, jX), then vertically by offset tY.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathAppendSJT {

    public static void appendSegment(PathBuilder pathBuilder, float sX, float jY, float jX, float tY) {
        pathBuilder.verticalLineTo(sX).lineToRelative(jY, jX).verticalLineToRelative(tY);
    }
}
