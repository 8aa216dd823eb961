/*
 * Draws by the offset pair (centerX, centerY), horizontally by offset radiusX, then to absolute y
 * radiusY, and closes the subpath back to its start.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathAppendJHSC {

    public static void appendSegment(PathBuilder pathBuilder, float centerX, float centerY, float radiusX, float radiusY) {
        pathBuilder.lineToRelative(centerX, centerY).horizontalLineToRelative(radiusX).verticalLineTo(radiusY).close();
    }
}
