/*
 * Returns a new builder starting at (kX, kY), to absolute y s1, horizontally by offset h, then to
 * absolute y s2.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathNewKSHS {

    public static PathBuilder createPath(float kX, float kY, float s1, float h, float s2) {
        return new PathBuilder().moveTo(kX, kY).verticalLineTo(s1).horizontalLineToRelative(h).verticalLineTo(s2);
    }
}
