/*
 * Draws horizontally to absolute x gCtrlX, ends that subpath, and starts the next at (kEndX,
 * kEndY) without drawing.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathAppendGCK {

    public static void appendSegment(PathBuilder pathBuilder, float gCtrlX, float kEndX, float kEndY) {
        pathBuilder.horizontalLineTo(gCtrlX).close().moveTo(kEndX, kEndY);
    }
}
