/*
 * Draws to absolute y sx, then to absolute x gy, closes the subpath, and starts the next at (kx,
 * ky).
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathAppendSGCK {

    public static void appendSegment(PathBuilder pathBuilder, float sx, float gy, float kx, float ky) {
        pathBuilder.verticalLineTo(sx).horizontalLineTo(gy).close().moveTo(kx, ky);
    }
}
