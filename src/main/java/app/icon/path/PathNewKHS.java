/*
 * Returns a new builder starting at (kX, kY), moved horizontally by offset h, then to absolute y
 * s.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathNewKHS {

    public static PathBuilder createPath(float kX, float kY, float h, float s) {
        return new PathBuilder().moveTo(kX, kY).horizontalLineToRelative(h).verticalLineTo(s);
    }
}
