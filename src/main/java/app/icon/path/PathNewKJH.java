/*
 * Returns a new builder starting at (startX, startY), moved by the offset pair (j, jCtrlX), then
 * horizontally by h.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathNewKJH {

    public static PathBuilder createPath(float startX, float startY, float j, float jCtrlX, float h) {
        return new PathBuilder().moveTo(startX, startY).lineToRelative(j, jCtrlX).horizontalLineToRelative(h);
    }
}
