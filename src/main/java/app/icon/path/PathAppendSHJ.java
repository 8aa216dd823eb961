/*
 * Draws to absolute y sx, horizontally by offset hy, then by the offset pair (jx, jy).
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathAppendSHJ {

    public static void appendSegment(PathBuilder pathBuilder, float sx, float hy, float jx, float jy) {
        pathBuilder.verticalLineTo(sx).horizontalLineToRelative(hy).lineToRelative(jx, jy);
    }
}
