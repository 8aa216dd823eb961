/*
 * Draws to absolute y startX and closes the subpath, then starts the next at (startY, midX) and
 * moves vertically by offset midY.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathAppendSCKT {

    public static void appendSegment(PathBuilder pathBuilder, float startX, float startY, float midX, float midY) {
        pathBuilder.verticalLineTo(startX).close().moveTo(startY, midX).verticalLineToRelative(midY);
    }
}
