/*
 * Returns a new builder starting at (kStartX, kStartY), then offset hEndX horizontally and tCtrlY
 * vertically. For (1, 1, 2, 3) the pen ends at (3, 4).
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathNewKHT {

    public static PathBuilder createPath(float kStartX, float kStartY, float hEndX, float tCtrlY) {
        return new PathBuilder().moveTo(kStartX, kStartY).horizontalLineToRelative(hEndX).verticalLineToRelative(tCtrlY);
    }
}
