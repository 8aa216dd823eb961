/*
 * Returns a new builder starting at (kX, kY), horizontally by offset hEndX, to absolute y sCtrlX,
 * then horizontally by hEndY.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathNewKHSH {

    public static PathBuilder createPath(float kX, float kY, float hEndX, float sCtrlX, float hEndY) {
        return new PathBuilder().moveTo(kX, kY).horizontalLineToRelative(hEndX).verticalLineTo(sCtrlX).horizontalLineToRelative(hEndY);
    }
}
