/*
 * Returns a new builder starting at (kStartX, kStartY), then horizontally by offset h, to absolute
 * y s, and to absolute x gEnd.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathNewKHSG {

    public static PathBuilder createPath(float kStartX, float kStartY, float h, float s, float gEnd) {
        return new PathBuilder().moveTo(kStartX, kStartY).horizontalLineToRelative(h).verticalLineTo(s).horizontalLineTo(gEnd);
    }
}
