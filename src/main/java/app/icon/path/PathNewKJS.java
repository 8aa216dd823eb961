/*
 * Returns a new builder starting at (startX, startY), moved by the offset pair (jEndX, jEndY),
 * then to absolute y sEndX.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathNewKJS {

    public static PathBuilder createPath(float startX, float startY, float jEndX, float jEndY, float sEndX) {
        return new PathBuilder().moveTo(startX, startY).lineToRelative(jEndX, jEndY).verticalLineTo(sEndX);
    }
}
