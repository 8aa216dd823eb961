/*
 * Returns a new builder starting at (kX, kY), vertically by t, horizontally by h, then to absolute
 * y s.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathNewKTHS {

    public static PathBuilder createPath(float kX, float kY, float t, float h, float s) {
        return new PathBuilder().moveTo(kX, kY).verticalLineToRelative(t).horizontalLineToRelative(h).verticalLineTo(s);
    }
}
